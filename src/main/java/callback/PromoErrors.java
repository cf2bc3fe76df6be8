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

    static void show(BaseActivity activity, ANError error) throws JSONException {
        activity.hideLoading();
        String message = String.valueOf(error.getErrorCode());
        if (error.getErrorBody() != null) {
            message = new JSONObject(error.getErrorBody()).optString(activity.getString(R.string.message_key));
        }
        activity.showDescriptionDialog(message, activity.getString(R.string.close), true);
    }
}
