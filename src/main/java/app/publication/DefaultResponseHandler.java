/*
 * Stateless listener for JSON requests whose outcome is ignored: a shared INSTANCE is exposed for
 * reuse, onResponse only rejects a null response, and onError discards the error.
 */
package app.publication;


import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONObject;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

public final class DefaultResponseHandler implements JSONObjectRequestListener {
    public static final DefaultResponseHandler INSTANCE = new DefaultResponseHandler();

    @Override
    public void onResponse(JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onError(ANError apiResponse) {
    }
}
