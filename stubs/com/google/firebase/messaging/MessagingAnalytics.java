// Stand-in for Firebase Cloud Messaging's analytics (com.google.firebase:firebase-messaging, not
// served here): a notification open goes to the Android log; nothing reaches a server.
package com.google.firebase.messaging;

import android.content.Intent;
import android.util.Log;

public final class MessagingAnalytics {
    private MessagingAnalytics() {
    }

    public static void logNotificationOpen(Intent intent) {
        Log.d("FirebaseMessaging", "notification opened: " + intent);
    }
}
