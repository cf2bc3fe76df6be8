/*
 * Handles the server's reply to a request sent from MagazineActivity, and updates that activity's
 * shared magazine model and views. On success it hides the loading indicator, clears the model's
 * isFollowing flag, relabels the follow button with the follow string, shows a confirmation dialog
 * and unsubscribes from the magazine's messaging topic. On failure it hides the indicator and
 * turns the error status and JSON body into an ApiError, adding per-field ValidationErrors only
 * for status 422. The activity's mMagazine and binding must both be set before a success reply
 * arrives.
 */
package app.magazine.callbacks;

import com.google.firebase.messaging.FirebaseMessaging;
import com.belrinor.R;
import com.belrinor.magazine.ui.MagazineActivity;

import kotlin.jvm.internal.Intrinsics;

import app.error.ApiError;
import app.error.ValidationErrors;
import publisher.PublisherInfo;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.error.ANError;
import app.ui.binding.MagazineActivityBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FollowCallback implements JSONObjectRequestListener {
    /**
     * The activity that both callbacks drive: its loading indicator, magazine model, views, dialog
     * and magazineId. It is set once, at construction.
     */
    public final MagazineActivity activity;

    public FollowCallback(MagazineActivity magazineActivity) {
        this.activity = magazineActivity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        MagazineActivity magazineActivity = this.activity;
        // This runs before any check that can throw, so the indicator is dismissed even when
        // mMagazine or binding turns out to be unset.
        magazineActivity.hideLoading();
        PublisherInfo magazine = magazineActivity.mMagazine;
        if (magazine != null) {
            // The model is changed in place, so any later reader of the activity's mMagazine sees
            // the cleared flag.
            magazine.isFollowing = false;
            MagazineActivityBinding magazineActivityBinding = magazineActivity.binding;
            if (magazineActivityBinding != null) {
                magazineActivityBinding.followButton.setText(magazineActivity.getString(R.string.follow));
                // optString returns "" for a missing key, so the success-string fallback applies
                // to an empty message as well.
                String message = response != null ? response.optString(magazineActivity.getString(R.string.message_key)) : null;
                if (message == null || message.isEmpty()) {
                    message = magazineActivity.getString(R.string.success);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.success)");
                }
                String closeText = magazineActivity.getString(R.string.close);
                Intrinsics.checkNotNullExpressionValue(closeText, "getString(R.string.close)");
                magazineActivity.showConfirmDialog(message, closeText, false);
                // The topic name is the fixed prefix plus the activity's magazineId; for example,
                // magazineId 42 gives the topic magazine.42.
                FirebaseMessaging.getInstance().unsubscribeFromTopic("magazine." + magazineActivity.magazineId);
                return;
            }
            // This is reached only when binding is still null. The Kotlin runtime throws
            // UninitializedPropertyAccessException here, so the throw null below never executes.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // This is reached when no magazine model has been loaded yet. The flag, button and topic
        // are then left untouched.
        Intrinsics.throwUninitializedPropertyAccessException("mMagazine");
        throw null;
    }

    @Override
    public final void onError(ANError apiResponse) throws JSONException {
        ValidationErrors validationErrors;
        MagazineActivity magazineActivity = this.activity;
        magazineActivity.hideLoading();
        // The code is boxed so that a null ANError gives a null status, and a null status skips
        // the 422 branch.
        Integer statusCode = apiResponse != null ? apiResponse.getErrorCode() : null;
        String body = apiResponse != null ? apiResponse.getErrorBody() : null;
        JSONObject jsonObject = new JSONObject();
        String message;
        if (body != null) {
            try {
                // A body that is not valid JSON falls back to an empty object, so message ends up
                // empty instead of the parse exception escaping.
                jsonObject = new JSONObject(body);
            } catch (JSONException e) {
                jsonObject = new JSONObject();
            }
            message = jsonObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
        } else {
            // With no error body, the message stays empty and no validation errors can be read.
            message = "";
        }
        // 422 carries per-field validation errors
        if (statusCode != null && statusCode.intValue() == 422) {
            JSONObject errors = jsonObject.optJSONObject("errors");
            JSONArray nameErrors;
            JSONArray emailErrors;
            JSONArray passwordErrors;
            JSONArray typeErrors;
            JSONArray descriptionErrors;
            // Each field keeps only the first entry of its array. A missing errors object, a
            // missing key or a non-array value leaves the field null, which the check below turns
            // into an empty string.
            String nameError = (errors == null || (nameErrors = errors.optJSONArray("name")) == null) ? null : nameErrors.optString(0);
            if (nameError == null) {
                nameError = "";
            }
            String emailError = (errors == null || (emailErrors = errors.optJSONArray("email")) == null) ? null : emailErrors.optString(0);
            if (emailError == null) {
                emailError = "";
            }
            String passwordError = (errors == null || (passwordErrors = errors.optJSONArray("password")) == null) ? null : passwordErrors.optString(0);
            if (passwordError == null) {
                passwordError = "";
            }
            String typeError = (errors == null || (typeErrors = errors.optJSONArray("type")) == null) ? null : typeErrors.optString(0);
            if (typeError == null) {
                typeError = "";
            }
            String descriptionError = (errors == null || (descriptionErrors = errors.optJSONArray("description")) == null) ? null : descriptionErrors.optString(0);
            if (descriptionError == null) {
                descriptionError = "";
            }
            validationErrors = new ValidationErrors(nameError, emailError, passwordError, typeError, descriptionError);
            message = jsonObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
        } else {
            validationErrors = null;
        }
        // Bundles the status, the message and the validation errors into an ApiError; the errors
        // are null for any status other than 422.
        new ApiError(statusCode, message, validationErrors);
    }
}
