/*
 * Reacts to the result of a like request from the listing screen. On success it hides the loading
 * indicator, toggles the like icon, updates its label to liked or like and shows the server's
 * message in a confirm dialog. On failure it hides the loading indicator, parses the error body
 * for its message and, for code 422, takes the first message of each of five validation fields. It
 * then builds an ApiError from the code, message and those field errors.
 */
package app.listing.callback;

import com.belrinor.R;
import com.belrinor.listing.ui.ListingActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import app.error.ApiError;
import app.error.ValidationErrors;
import com.androidnetworking.error.ANError;

// region LIKE REQUEST CALLBACK
public final class LikeRequestCallback implements JSONObjectRequestListener {
    public final ListingActivity activity;

    public LikeRequestCallback(ListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.hideLoading();
        // Toggling means the icon tracks each successful call, not the response content, so the
        // label read next reflects the flipped state.
        activity.binding.likeIcon.setSelected(!activity.binding.likeIcon.isSelected());
        activity.binding.likeText.setText(activity.getString(activity.binding.likeIcon.isSelected() ? R.string.liked : R.string.like));
        String message = response == null ? null : response.optString(activity.getString(R.string.message_key));
        if (message == null) message = "";
        activity.showConfirmDialog(message, activity.getString(R.string.close), true);
    }

    @Override
    public void onError(ANError error) {
        activity.hideLoading();
        String message = "";

        Integer code = error == null ? null : error.getErrorCode();
        String errorBody = error == null ? null : error.getErrorBody();
        JSONObject response = new JSONObject();
        ValidationErrors errors = null;

        // A body that cannot be parsed as JSON becomes an empty object, so message ends up empty
        // rather than the call failing.
        if (errorBody != null) {
            try {
                response = new JSONObject(errorBody);
            } catch (JSONException e) {
                response = new JSONObject();
            }
            message = response.optString("message");
        }

        // Validation details are read only for code 422; other codes carry just the message and
        // null errors.
        if (code != null && code == 422) {
            // VALIDATION ERROR
            JSONObject model = response.optJSONObject("errors");

            // Reads the first entry of the errors.name array. A missing errors object or array
            // gives an empty string; {"errors":{"name":["required"]}} gives name required and
            // leaves the other four fields empty.
            String name = model == null ? null : model.optJSONArray("name")
                    == null ? null : model.optJSONArray("name").optString(0);
            if (name == null) name = "";

            String email = model == null ? null : model.optJSONArray("email")
                    == null ? null : model.optJSONArray("email").optString(0);
            if (email == null) email = "";

            String password = model == null ? null : model.optJSONArray("password")
                    == null ? null : model.optJSONArray("password").optString(0);
            if (password == null) password = "";

            String type = model == null ? null : model.optJSONArray("type")
                    == null ? null : model.optJSONArray("type").optString(0);
            if (type == null) type = "";

            String description = model == null ? null : model.optJSONArray("description")
                    == null ? null : model.optJSONArray("description").optString(0);
            if (description == null) description = "";

            errors = new ValidationErrors(name, email, password, type, description);

            message = response.optString("message");
        }

        // With a null error, code and errors are both null and message is empty.
        ApiError apiError = new ApiError(code, message, errors);
    }
}
// endregion
