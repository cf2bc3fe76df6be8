/*
 * Request listener that ignores both the response and any error. CategoryListener uses it for the
 * removal request, whose reply it never reads.
 */
package app.collection;

import org.json.JSONObject;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

public final class NoOpCallback implements JSONObjectRequestListener {
    public static final NoOpCallback instance = new NoOpCallback();

    @Override
    public void onError(ANError apiResponse) {
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
    }
}
