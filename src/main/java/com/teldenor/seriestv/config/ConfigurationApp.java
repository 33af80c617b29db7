package com.teldenor.seriestv.config;

import android.app.Activity;
import android.media.MediaPlayer;

import com.teldenor.seriestv.models.App;
import com.teldenor.seriestv.utils.Directory;

/**
 * Global state shared across the whole app through static fields.
 */
public class ConfigurationApp {
    /*
* Configuração da mediaPlayer
* */
    public static MediaPlayer mediaPlayer;
    public static String pesquisa;

    public static App appInfor = new App();

    // Base addresses of the app's web API and of the validation service.
    public static String urlApi = "https://series-api.example/api/v1/";
    public static String urlValidaApp = "https://app-check.example/api/v1/";

    public static String diretory(Activity activity, String path){
        // The path is appended with no separator, so it should start with "/".
        return Directory.DiretoryExistExternal(activity, "Music/Music Player" + path);
    }
}
