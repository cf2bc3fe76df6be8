/*
 * Handles the result of a JSON request made for FollowCategoriesFragment, and either outcome first
 * hides the fragment's loading indicator. A success posts an EventMessage on the default EventBus
 * without reading the response body. A failure reads the JSON error body for a message and, on
 * status 422, the first message for each form field, then packs the code, message and field errors
 * into an ApiError.
 */
package app.category.follow;

import kotlin.jvm.internal.Intrinsics;

import com.androidnetworking.error.ANError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.greenrobot.eventbus.EventBus;

import app.events.EventMessage;

import app.error.ApiError;
import app.error.ValidationErrors;

public final class CategoriesErrorHandler implements JSONObjectRequestListener {
    public final FollowCategoriesFragment fragment;

    public CategoriesErrorHandler(FollowCategoriesFragment followCategoriesFragment) {
        this.fragment = followCategoriesFragment;
    }

    @Override
    public final void onError(ANError error) {
        // The loading indicator is hidden before anything else so it clears whatever the body
        // holds; a null error gives a null code and body, and the message is then empty.
        this.fragment.hideLoading();
        String descriptionError = null;
        ValidationErrors validationErrors = null;
        Integer num = error != null ? error.getErrorCode() : null;
        String body = error != null ? error.getErrorBody() : null;
        JSONObject jSONObject = new JSONObject();
        String str3;
        if (body != null) {
            // A body that is not JSON leaves the object empty, so no message or field errors are read.
            try {
                jSONObject = new JSONObject(body);
            } catch (JSONException e) {
                jSONObject = new JSONObject();
            }
            // optString yields an empty string when the key is absent, so a JSON body without
            // "message" still gives a non-null message.
            str3 = jSONObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(str3, "jsonObject.optString(MESSAGE)");
        } else {
            str3 = "";
        }
        // Only status 422 has per-field errors read; any other code keeps validationErrors null.
        // Example: body {"message":"Invalid","errors":{"name":["Too short"]}} gives message
        // "Invalid" and ValidationErrors("Too short", "", "", "", "").
        if (num != null && num.intValue() == 422) {
            JSONObject optJSONObject = jSONObject.optJSONObject("errors");
            JSONArray optJSONArray;
            String nameError;
            // Each field takes only index 0 of its array; a missing "errors" object or field array
            // falls back to an empty string, so ValidationErrors never receives null.
            if (optJSONObject != null && (optJSONArray = optJSONObject.optJSONArray("name")) != null) {
                nameError = optJSONArray.optString(0);
            } else {
                nameError = null;
            }
            String name = nameError == null ? "" : nameError;
            JSONArray optJSONArray2;
            String emailError;
            if (optJSONObject != null && (optJSONArray2 = optJSONObject.optJSONArray("email")) != null) {
                emailError = optJSONArray2.optString(0);
            } else {
                emailError = null;
            }
            String email = emailError == null ? "" : emailError;
            JSONArray optJSONArray3;
            String passwordError;
            if (optJSONObject != null && (optJSONArray3 = optJSONObject.optJSONArray("password")) != null) {
                passwordError = optJSONArray3.optString(0);
            } else {
                passwordError = null;
            }
            String password = passwordError == null ? "" : passwordError;
            JSONArray optJSONArray4;
            String typeError;
            if (optJSONObject != null && (optJSONArray4 = optJSONObject.optJSONArray("type")) != null) {
                typeError = optJSONArray4.optString(0);
            } else {
                typeError = null;
            }
            String type = typeError == null ? "" : typeError;
            if (optJSONObject != null) {
                JSONArray optJSONArray5 = optJSONObject.optJSONArray("description");
                if (optJSONArray5 != null) {
                    descriptionError = optJSONArray5.optString(0);
                }
            }
            String description = descriptionError == null ? "" : descriptionError;
            validationErrors = new ValidationErrors(name, email, password, type, description);
            // The message is read again from the same object, so it equals the one read above.
            str3 = jSONObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(str3, "jsonObject.optString(MESSAGE)");
        }
        // The code, the message and the field errors (null unless the code was 422) are wrapped
        // together here.
        new ApiError(num, str3, validationErrors);
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        // The response must be non-null, but its contents are not used; only the fact that the
        // call succeeded matters.
        Intrinsics.checkNotNullParameter(jSONObject, "response");
        this.fragment.hideLoading();
        // Success is announced to default-bus subscribers with an EventMessage; the fragment is
        // not otherwise updated here.
        EventBus.getDefault().post(new EventMessage(7, null, false));
    }
}
