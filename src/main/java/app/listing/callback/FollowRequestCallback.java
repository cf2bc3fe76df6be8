/*
 * Reacts to the result of a follow request made from the listing screen. On success it hides the
 * loading indicator, flips the like icon's selected state, sets the label to match and shows the
 * server's message in a confirm dialog. On failure it hides the loading indicator and reads the
 * error code and the body's message. For code 422 it also reads the first message for each of five
 * validation fields, and it builds an ApiError from these.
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

// region FOLLOW REQUEST CALLBACK
public final class FollowRequestCallback implements JSONObjectRequestListener {
    public final ListingActivity activity;

    public FollowRequestCallback(ListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.hideLoading();
        // The icon is toggled rather than set from the response, so the label on the next line
        // follows the new state and a second success flips it back.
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

        // An error body that is not valid JSON falls back to an empty object, which leaves message
        // empty.
        if (errorBody != null) {
            try {
                response = new JSONObject(errorBody);
            } catch (JSONException e) {
                response = new JSONObject();
            }
            message = response.optString("message");
        }

        // Only code 422 is read as a validation failure; any other code, or none, keeps just the
        // message.
        if (code != null && code == 422) {
            // VALIDATION ERROR
            JSONObject model = response.optJSONObject("errors");

            // Takes the first string of errors.name, or empty when there is no errors object or no
            // name array; for example {"errors":{"email":["taken"]}} gives email taken and every
            // other field empty.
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

        // code is null when no error object was passed; errors stays null unless the code is 422.
        ApiError apiError = new ApiError(code, message, errors);
    }
}
// endregion
