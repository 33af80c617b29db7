package com.teldenor.seriestv.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class PreferenceUtils {

    /*
    * Quando executado ele salva umas configurações iniciais da App
    * Ele so funcionar uma unica vez
    * */
    public static void setDefault(Context context)  {
        //Referencia para leitura e escrita das configurações do app
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // The INICIAL_ flag makes this run only once, so later calls never overwrite the user's
        // choices. Clearing app data resets it.
        boolean init = preferences.getBoolean("INICIAL_", false);
        if(!init){
            Log.i("preferences", "salva");
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("INICIAL_", true);
            editor.putBoolean("notificacao", true);
            editor.putBoolean("notificacaoToque", true);
            editor.putBoolean("notificacaoVibrar", true);
            editor.putBoolean("notificacaoLed", true);
            editor.putBoolean("sincAutomaticamente", true);
            // commit writes synchronously before returning.
            editor.commit();
        }
    }

    /*
    * Salva a data da ultima sincronisação
    * */

    public static void setDataUltimaSinc(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        Log.i("preferences", "data sinc");
        SharedPreferences.Editor editor = preferences.edit();
        // Stores the time as day/month/year with a 24-hour clock, under the key "editTextKey".
        editor.putString("editTextKey", FormatDate.getNowString("dd/MM/yyyy HH:mm:ss"));
        editor.commit();
    }

    /*
    * Obter o token do dispositivo
    * */
    public static String getTokenFarebise(Context context){
        // Reads a separate preferences file, not the default one, and returns "" when no token is
        // saved.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        return sharedPreferences.getString("firebaseId", "");

    }
}
