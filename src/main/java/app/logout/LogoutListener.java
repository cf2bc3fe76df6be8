/*
 * Logs the logout request's reply at debug level, or its failure as a warning, and changes no
 * state.
 */
package app.logout;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

/**
 * Answer to the logout request. The account screen has already cleared the stored profile and
 * finished, so the outcome is only logged.
 */
public final class LogoutListener implements JSONObjectRequestListener {

    @Override
    public void onResponse(JSONObject response) {
        Log.d("LogoutListener", "logged out: " + response);
    }

    @Override
    public void onError(ANError error) {
        // The error code and the raw body go into one line; a null body prints as "null".
        Log.w("LogoutListener", "logout failed: " + error.getErrorCode() + " " + error.getErrorBody());
    }
}
