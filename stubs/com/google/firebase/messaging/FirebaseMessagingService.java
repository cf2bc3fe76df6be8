// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging, not
// served here): a plain Service whose callbacks subclasses override; no messages arrive by themselves.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called for each message the service receives. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when a new registration token is issued. */
    public void onNewToken(String token) {
    }
}
