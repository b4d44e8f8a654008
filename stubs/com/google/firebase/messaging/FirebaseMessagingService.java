// Stand-in for Firebase's FirebaseMessagingService: turns delivered intents into onNewToken and
// onMessageReceived calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import common.PushMessage;

public class FirebaseMessagingService extends Service {
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    public void onNewToken(String token) {
    }

    public void onMessageReceived(PushMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs onNewToken and onMessageReceived right here, on the thread that calls
        // onStartCommand, unlike Firebase, which hands each intent to a background worker thread.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_NEW_TOKEN.equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        } else if (ACTION_RECEIVE.equals(action)) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new PushMessage(extras != null ? extras : new Bundle()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
