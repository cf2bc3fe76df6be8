// Stand-in for the Facebook SDK's login manager (com.facebook.android:facebook-login; sign-in can't
// be had here): nobody is ever signed in with Facebook, so logging out only logs.
package com.facebook.login;

import android.util.Log;

public class LoginManager {
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
        Log.d("LoginManager", "logOut");
    }
}
