/*
 * Shared do-nothing listener: both the JSON response and any error are dropped, so a request given
 * it reports nothing back to the caller.
 */
package app.popup;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

public final class DefaultSink implements JSONObjectRequestListener {
    public static final DefaultSink INSTANCE = new DefaultSink();

    @Override
    public void onResponse(JSONObject config) {
    }

    @Override
    public void onError(ANError error) {
    }
}
