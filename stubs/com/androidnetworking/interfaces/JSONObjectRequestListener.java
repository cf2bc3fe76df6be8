// Stands in for Fast Android Networking's JSONObjectRequestListener
// (com.amitshekhar.android:android-networking, not served here). The app's listeners read the JSON
// with methods that throw JSONException, so both callbacks may throw it; ANRequest rethrows it
// unchecked on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONException;
import org.json.JSONObject;

public interface JSONObjectRequestListener {
    void onResponse(JSONObject response) throws JSONException;

    void onError(ANError anError) throws JSONException;
}
