// Stand-in for the Facebook SDK's login manager (com.facebook.android:facebook-login; sign-in can't
// be had here): nobody can sign in with Facebook, so a login attempt is answered with an error on
// the registered callback, and logging out only logs.
package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * The callback gets the error at once, before this returns. The library answers later, through
     * the CallbackManager's onActivityResult.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.d("LoginManager", "logIn " + permissions + " from " + activity);
        if (callback != null) {
            callback.onError(new FacebookException("Facebook login is not available on this device."));
        }
    }

    public void logOut() {
        Log.d("LoginManager", "logOut");
    }
}
