/*
 * Shared by the promo callbacks' onError. It has only static members and a private constructor, so
 * it is never instantiated.
 */
package callback;

import com.androidnetworking.error.ANError;
import com.belrinor.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.BaseActivity;

/**
 * The promo screens' error path: loading is hidden and the server's message (or the status code
 * when the answer has no body) is shown in a dialog.
 */
final class PromoErrors {
    private PromoErrors() {
    }

    static void show(BaseActivity activity, ANError error) {
        activity.hideLoading();
        // Example: a 404 with no body shows "404". A JSON body replaces that with its message_key
        // value, which is empty when the key is absent.
        String message = String.valueOf(error.getErrorCode());
        if (error.getErrorBody() != null) {
            try {
                message = new JSONObject(error.getErrorBody()).optString(activity.getString(R.string.message_key));
            } catch (JSONException ignored) {
                // non-JSON body: keep the status code as the message
            }
        }
        activity.showDescriptionDialog(message, activity.getString(R.string.close), true);
    }
}
