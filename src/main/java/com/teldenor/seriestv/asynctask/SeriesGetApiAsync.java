/*
 * Fetches the full series list from the REST API on a background thread and delivers it through
 * the default EventBus. onPreExecute shows the activity's progress bar, doInBackground runs a
 * blocking GET and, only on HTTP 200, ConvertJson turns the JSON array into dataSet. onPostExecute
 * posts a MessageEB wrapping the list when it has entries and then hides the bar. The bar
 * reference found in onPreExecute is the one onPostExecute hides, so the two hooks depend on
 * running in that order.
 */
package com.teldenor.seriestv.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.teldenor.seriestv.R;
import com.teldenor.seriestv.config.ConfigurationApp;
import com.teldenor.seriestv.eventbus.MessageEB;
import com.teldenor.seriestv.models.Serie;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SeriesGetApiAsync extends AsyncTask<Object, Integer, Integer> {


    Activity activity;
    ProgressBar progressBar;
    /**
     * The empty default means a failed request, a non-200 status or a parse error leads to no
     * event being posted.
     */
    private List<Serie> dataSet = new ArrayList<>();
    public SeriesGetApiAsync(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {

        progressBar = (ProgressBar) activity.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);

    }

    @Override
    protected Integer doInBackground(Object... args)
    {

        // Remains 0 when the call throws; otherwise it is the HTTP status code, which the
        // post-execute step ignores.
        Integer status = 0;
        try
        {
            // Each of the connect, write and read timeouts is 60000 ms, which is 60 seconds.
            OkHttpClient client  = new OkHttpClient().newBuilder()
                    .connectTimeout(60000, TimeUnit.MILLISECONDS)
                    .writeTimeout(60000, TimeUnit.MILLISECONDS)
                    .readTimeout(60000, TimeUnit.MILLISECONDS)
                    .build();

            Request request  = new Request.Builder()
                    .url(ConfigurationApp.urlApi + "serie/list")
                    .head()
                    .addHeader("email", "user@mail.example")
                    .head()
                    .addHeader("senha", "YOUR_PASSWORD")
                    .get()
                    .build();
            Response response = client.newCall(request).execute();
            // Only a 200 response is parsed; any other status leaves dataSet empty.
            if(response.code() == 200)
                ConvertJson(response.body().byteStream());

            status = response.code();
            response.close();

        }catch(Exception e){
            Log.i(getClass().getSimpleName(), e.toString());
        }

        return status;
    }


    @Override
    protected void onPostExecute(Integer status)
    {
        super.onPostExecute(status);

        // The count is logged and the event sent only when at least one series was parsed.
        if(dataSet != null && dataSet.size() > 0){
            Log.i(getClass().getSimpleName(), Integer.toString(dataSet.size()));

            EventBus.getDefault().post(new MessageEB(dataSet));
        }

        progressBar.setVisibility(View.GONE);
        progressBar.setIndeterminate(false);

    }

    private void ConvertJson(InputStream httpEntity){
        try {
            final GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            final Gson gson = builder.create();


            Reader reader = new InputStreamReader(httpEntity,
                    Charset.forName("UTF-8"));

            // Arrays.asList wraps the parsed array in a fixed-size list, so subscribers cannot add
            // to or remove from it.
            dataSet = Arrays.asList(gson.fromJson(reader, Serie[].class));
            reader.close();

        }catch (Exception e){
            Log.i(getClass().getSimpleName(), e.toString());
        }


    }

}
