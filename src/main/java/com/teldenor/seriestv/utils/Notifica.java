package com.teldenor.seriestv.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.support.v7.preference.PreferenceManager;
import android.util.Log;

import com.teldenor.seriestv.R;
import com.teldenor.seriestv.activitys.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Classe: responsável por disparar a mensagem na tela
 */
public class Notifica {
    //Utilizado para mostrar a notificacao ao usuáio
    NotificationCompat.Builder mBuilder;

    /**
     * Each preference defaults to false when no value is saved, so with nothing stored no
     * notification is shown.
     */
    NotificationManager mNotifyManager;

    //Referencia para o conexto
    private Context context;

    /*
    * Obtem as propiedades de configurações do app
    * */
    boolean notificacao = false;
    boolean notificacaoToque = false;
    boolean notificacaoVibrar = false;
    boolean notificacaoLed = false;

    /*
    * Construtor passar o conexto para a classe
    * notificação faz a configuraçõ para funcionar
    * */

    public Notifica(Context context) {
        this.context = context;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the keys that SettingsFragment edits and PreferenceUtils.setDefault first writes.
        notificacao = preferences.getBoolean("notificacao", false);
        notificacaoToque =preferences.getBoolean("notificacaoToque", false);
        notificacaoVibrar =preferences.getBoolean("notificacaoVibrar", false);
        notificacaoLed =preferences.getBoolean("notificacaoLed", false);
        Log.i("notificacao", Boolean.toString(notificacao));
        Log.i("notificacao", Boolean.toString(notificacaoToque));
        Log.i("notificacao", Boolean.toString(notificacaoVibrar));
        Log.i("notificacao", Boolean.toString(notificacaoLed));
    }

    /*
    * Core da notificação para ela funcionar devemos ter passar um menssageReceved
    * */

    public void inicia (RemoteMessage mensagem){
        //Verifica se notificações estão habilitadas
        if(notificacao){
            //Pagar o ID
            Integer _id = mensagem.getFrom().hashCode();

            //Mensagem no log para controle de eventos nos códido e testes do app
            Log.i("Notifica", String.valueOf(mensagem.getNotification().getBody()));

            //Instacia do gerenciador para implementar
            mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            //Cria a instacia do modo compatwebeve, prevalesendo alughuns API do Android
            mBuilder = new NotificationCompat.Builder(context);

            // Auto-cancel removes the notification once it is tapped.
            mBuilder.setContentTitle(context.getString(R.string.app_name))
                    .setContentText(mensagem.getNotification().getBody())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true);

            //Vibração do dispositivo
            if (notificacaoVibrar){
                // Pattern in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
                mBuilder.setVibrate(new long[]{0,100,200,300});
            }

            //Mostrar o Ledo
            if (notificacaoLed){
                // Green light that stays on for 2000 ms and off for 500 ms.
                mBuilder.setLights(Color.GREEN,2000,500);
            }

            //Som da notificação
            if (notificacaoToque){
                mBuilder.setDefaults(Notification.DEFAULT_SOUND);
            }

            // Expanded style, so long bodies are shown in full.
            mBuilder.setStyle(new NotificationCompat.BigTextStyle());

            //Exibição da notificação
            mBuilder.setContentText(mensagem.getNotification().getBody()).setProgress(0,0,false);

            //Atributo para exibir a atividade ao o usuário clicar na notificação
            Intent intent = new Intent(context, MainActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            //Instância a classe PendingIntent que é usada para envio de Brodcast em um tempo futuro
            //Permite que um Motificação pare o app corretamente
            PendingIntent pendingIntent = PendingIntent.getActivity(context,_id,intent,PendingIntent.FLAG_CANCEL_CURRENT);

            mBuilder.setContentIntent(pendingIntent);

            //Exibe a notificação pelo gerenciador de notificações
            mNotifyManager.notify(_id, mBuilder.build());
        }
    }
}
