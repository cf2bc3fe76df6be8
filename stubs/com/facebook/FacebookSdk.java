// Stand-in for the Facebook SDK's entry point (com.facebook.android:facebook-core; sign-in can't be
// had here): remembers the application context it was initialised with.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }
}
