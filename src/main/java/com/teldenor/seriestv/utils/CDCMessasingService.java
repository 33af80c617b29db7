package com.teldenor.seriestv.utils;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Classe: Esta classe recebe as mensagens emitidas para o app
 * Devemos pro esta classe no arquivo de Menifes
 */
public class CDCMessasingService extends FirebaseMessagingService {
    private static final String TAG = CDCMessasingService.class.getSimpleName();
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e(TAG,"From: onMessageReceived");
        Log.e(TAG,"From: "+remoteMessage.getFrom());
        if (remoteMessage == null) {
            return;
        }

        // Data-only messages have no notification part, so they are only logged and never reach
        // Notifica.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG,String.valueOf(remoteMessage.getNotification().getBody()));
            Notifica notifica = new Notifica(this);
            notifica.inicia(remoteMessage);
        }
    }
}
