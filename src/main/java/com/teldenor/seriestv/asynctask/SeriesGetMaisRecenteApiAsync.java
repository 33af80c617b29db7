/*
 * Loads episodes from the API path serie/latest/50 on a background thread and publishes them on
 * the default EventBus. onPreExecute makes the activity's progress bar visible and indeterminate,
 * doInBackground runs a blocking GET and, on HTTP 200, ConvertJson parses the JSON array into
 * Episode objects stored in dataSet. onPostExecute posts a MessageEB only when episodes were
 * parsed, then hides the bar. dataSet is written on the worker thread and read on the UI thread,
 * and AsyncTask orders these two steps.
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
import com.teldenor.seriestv.models.Episode;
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

public class SeriesGetMaisRecenteApiAsync extends AsyncTask<Object, Integer, Integer> {


    Activity activity;
    ProgressBar progressBar;
    /**
     * Empty until a successful parse replaces it, so nothing is posted after any failure.
     */
    private List<Episode> dataSet = new ArrayList<>();
    public SeriesGetMaisRecenteApiAsync(Activity activity){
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

        // Holds 0 if the call throws, or the HTTP code after a response; it is returned but not
        // used afterwards.
        Integer status = 0;
        try
        {
            OkHttpClient client  = new OkHttpClient().newBuilder()
                    .connectTimeout(60000, TimeUnit.MILLISECONDS)
                    .writeTimeout(60000, TimeUnit.MILLISECONDS)
                    .readTimeout(60000, TimeUnit.MILLISECONDS)
                    .build();

            Request request  = new Request.Builder()
                    .url(ConfigurationApp.urlApi + "serie/latest/50")
                    .head()
                    .addHeader("email", "user@mail.example")
                    .head()
                    .addHeader("senha", "YOUR_PASSWORD")
                    .get()
                    .build();
            Response response = client.newCall(request).execute();
            // A non-200 status skips parsing, yet the response is still closed and its code
            // recorded.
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

        // Requiring a non-empty list keeps subscribers from getting an event with no episodes.
        if(dataSet != null && dataSet.size() > 0){
            Log.i(getClass().getSimpleName(), Integer.toString(dataSet.size()));

            EventBus.getDefault().post(new MessageEB(dataSet));
        }

        // Runs whether or not an event was posted, so the bar is hidden after both success and
        // failure.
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

            // Parse errors are caught below and only logged, which leaves dataSet at its previous,
            // empty value.
            dataSet = Arrays.asList(gson.fromJson(reader, Episode[].class));
            reader.close();

        }catch (Exception e){
            Log.i(getClass().getSimpleName(), e.toString());
        }


    }

}
