/*
 * Fetches the seasons of one series from the REST API on a background thread and hands them to
 * subscribers through the default EventBus. onPreExecute shows the activity's progress bar,
 * doInBackground runs a blocking GET and, on HTTP 200, ConvertJson fills dataSet from the JSON
 * array. onPostExecute then posts a MessageEB only if that list is non-empty and hides the bar.
 * progressBar is set in onPreExecute and read in onPostExecute, so both hooks rely on AsyncTask's
 * call order.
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
import com.teldenor.seriestv.models.SerieTemporada;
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

public class SerieTemporadaGetApiAsync extends AsyncTask<Object, Integer, Integer> {


    /**
     * The activity must contain a view with id progressBar; it is looked up once in onPreExecute.
     */
    Activity activity;
    ProgressBar progressBar;
    private Serie serie;
    /**
     * Starts empty, so onPostExecute posts nothing when the request fails or the status is not
     * 200; ConvertJson replaces it with a fixed-size list backed by the parsed array.
     */
    private List<SerieTemporada> dataSet = new ArrayList<>();
    public SerieTemporadaGetApiAsync(Activity activity, Serie serie){
        this.activity = activity;
        this.serie = serie;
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

        // Stays 0 if an exception is thrown before a response arrives; otherwise it holds the HTTP
        // code, which onPostExecute does not consult.
        Integer status = 0;
        try
        {
            OkHttpClient client  = new OkHttpClient().newBuilder()
                    .connectTimeout(60000, TimeUnit.MILLISECONDS)
                    .writeTimeout(60000, TimeUnit.MILLISECONDS)
                    .readTimeout(60000, TimeUnit.MILLISECONDS)
                    .build();

            // The series id code is appended to the base URL, so an id code of 42 gives urlApi +
            // "serie/42".
            Request request  = new Request.Builder()
                    .url(ConfigurationApp.urlApi + "serie/"+serie.getIdCode())
                    .head()
                    .addHeader("email", "user@mail.example")
                    .head()
                    .addHeader("senha", "YOUR_PASSWORD")
                    .get()
                    .build();
            Response response = client.newCall(request).execute();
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

        // Subscribers receive only a list holding at least one season from this task, never an
        // empty one.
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
            // Dates are expected as year-month-day, a literal T, then hours:minutes:seconds, with
            // no zone or fraction.
            builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            final Gson gson = builder.create();


            Reader reader = new InputStreamReader(httpEntity,
                    Charset.forName("UTF-8"));

            dataSet = Arrays.asList(gson.fromJson(reader, SerieTemporada[].class));
            reader.close();

        }catch (Exception e){
            Log.i(getClass().getSimpleName(), e.toString());
        }


    }

}
