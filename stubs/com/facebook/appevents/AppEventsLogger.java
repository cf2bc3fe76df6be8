// Stand-in for the Facebook SDK's app-events logger (com.facebook.android:facebook-core; can't be
// had here): logs the activation instead of sending it.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Application application, String applicationId) {
        Log.d("AppEventsLogger", "activateApp " + application.getPackageName() + " " + applicationId);
    }
}
