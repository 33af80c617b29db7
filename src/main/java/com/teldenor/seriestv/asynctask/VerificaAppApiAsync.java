/*
 * Asks the validation service about this app, keyed by its package name, and stores the parsed
 * answer in the shared ConfigurationApp.appInfor. onPreExecute cancels the task when appInfor
 * already reports the app as active. Otherwise doInBackground runs a blocking GET, ConvertJson
 * parses the body into an App, and onPostExecute posts a MessageEB carrying "Sucesso" on the
 * default EventBus. A cancelled AsyncTask gets onCancelled instead of onPostExecute, so that
 * message is sent only when the check was not skipped.
 */
package com.teldenor.seriestv.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.teldenor.seriestv.config.ConfigurationApp;
import com.teldenor.seriestv.eventbus.MessageEB;
import com.teldenor.seriestv.models.App;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class VerificaAppApiAsync extends AsyncTask<Object, Integer, Integer> {


    /**
     * Only the package name is used, both for logging and to build the request path.
     */
    Context activity;

    public VerificaAppApiAsync(Context activity){
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {

        // When the stored app info already says active, no new check is made.
        if(ConfigurationApp.appInfor.isAtiva()){
            cancel(true);
            Log.i("VerificaAppApiAsync", "cancelada");
        }

    }

    @Override
    protected Integer doInBackground(Object... args) {
        // Never reassigned, so the task always returns 0, and onPostExecute ignores the value.
        Integer status = 0;

        Log.i("VerificaAppApiAsync", activity.getPackageName());

        try
        {
            OkHttpClient client  = new OkHttpClient().newBuilder()
                    .connectTimeout(60000, TimeUnit.SECONDS)
                    .writeTimeout(60000, TimeUnit.SECONDS)
                    .readTimeout(60000, TimeUnit.SECONDS)
                    .build();

            Request request  = new Request.Builder()
                    .url(ConfigurationApp.urlValidaApp + "validaapp/" + activity.getPackageName())
                    .head()
                    .addHeader("email", "user@mail.example")
                    .head()
                    .addHeader("senha", "YOUR_PASSWORD")
                    .get()
                    .build();
            Response response = client.newCall(request).execute();

            // The body is parsed whatever the HTTP status, so an error response body is also
            // handed to ConvertJson.
            ConvertJson(response.body().byteStream());




        }catch(Exception e){
            Log.i(getClass().getSimpleName(), e.getMessage());
        }

        return status;
    }

    @Override
    protected void onPostExecute(Integer status) {

        super.onPostExecute(status);

        // Posted even when the request or parsing failed, since errors are only logged.
        EventBus.getDefault().post(new MessageEB("Sucesso"));

    }

    private void ConvertJson(InputStream httpEntity){
        try {
            final GsonBuilder builder = new GsonBuilder();
            final Gson gson = builder.create();

            Reader reader = new InputStreamReader(httpEntity,
                    Charset.forName("UTF-8"));

            // Replaces the shared app state that later runs read in onPreExecute; if parsing
            // throws, the previous value is kept.
            ConfigurationApp.appInfor = gson.fromJson(reader, App.class);
            reader.close();
        }catch (Exception e){
            Log.i(getClass().getCanonicalName(), e.toString());
        }


    }


}
