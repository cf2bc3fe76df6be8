/*
 * Reports the result of a password-change request to ChangePasswordActivity. On success it hides
 * the activity's loading state and shows the server's message, or a default success text, in a
 * snackbar anchored to the layout container. On failure it hides loading, reads the status code
 * and JSON error body, and for status 422 collects the first validation message of each field into
 * ValidationErrors before building an ApiError. The activity's binding must be set before a
 * success response arrives.
 */
package profile;

import android.widget.LinearLayout;

import com.belrinor.R;
import com.belrinor.profile.ui.ChangePasswordActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import app.ui.binding.ChangePasswordBinding;

import app.error.ApiError;
import app.error.ValidationErrors;

import com.androidnetworking.error.ANError;

import snackbar.SnackbarHelper;

public final class ChangePasswordCallback implements JSONObjectRequestListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        ChangePasswordActivity changePasswordActivity = this.activity;
        // Loading is hidden before the binding check, so it is cleared even when a missing binding
        // then throws.
        changePasswordActivity.hideLoading();
        ChangePasswordBinding binding = changePasswordActivity.binding;
        // binding behaves as a Kotlin lateinit property: while it is null this throws
        // UninitializedPropertyAccessException and no snackbar is shown.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayout mLinearLayoutContainer = binding.mLinearLayoutContainer;
        Intrinsics.checkNotNullExpressionValue(mLinearLayoutContainer, "binding.mLinearLayoutContainer");
        // optString returns an empty string, not null, for a missing key. So the success fallback
        // below applies only when the response itself is null, and a response without the message
        // key shows an empty snackbar.
        String optString = response != null ? response.optString(this.activity.getString(R.string.message_key)) : null;
        if (optString == null) {
            optString = this.activity.getString(R.string.success);
            Intrinsics.checkNotNullExpressionValue(optString, "getString(R.string.success)");
        }
        SnackbarHelper.show(mLinearLayoutContainer, optString, this.activity);
    }

    @Override
    public void onError(ANError apiResponse) throws JSONException {
        // Loading is hidden first, before the error body is parsed.
        this.activity.hideLoading();
        String str = "";
        String str2 = str;
        ValidationErrors validationErrors = null;
        // The int error code is boxed so that a null error object can leave the status null, which
        // skips the 422 branch.
        Integer statusCode = apiResponse != null ? apiResponse.getErrorCode() : null;
        String str3 = apiResponse != null ? apiResponse.getErrorBody() : null;
        JSONObject jSONObject2 = new JSONObject();
        if (str3 != null) {
            try {
                jSONObject2 = new JSONObject(str3);
            } catch (JSONException e) {
                // A body that is not JSON keeps the empty object, so the message stays empty.
            }
            String optString = jSONObject2.optString("message");
            Intrinsics.checkNotNullExpressionValue(optString, "jsonObject.optString(MESSAGE)");
            str = optString;
        }
        // 422: validation failed, take the first message of each field
        if (statusCode != null && statusCode.intValue() == 422) {
            JSONObject optJSONObject = jSONObject2.optJSONObject("errors");
            // For each field, optString(0) gives the first message, or an empty string when the
            // array is empty. Null arises only when errors or that field's array is missing, and
            // it is mapped to an empty string. Example: {"errors":{"email":["taken"]}} yields
            // email "taken" and every other field empty.
            JSONArray optJSONArray = optJSONObject != null ? optJSONObject.optJSONArray("name") : null;
            String optString2 = optJSONArray != null ? optJSONArray.optString(0) : null;
            if (optString2 == null) {
                optString2 = "";
            }
            JSONArray optJSONArray2 = optJSONObject != null ? optJSONObject.optJSONArray("email") : null;
            String optString3 = optJSONArray2 != null ? optJSONArray2.optString(0) : null;
            if (optString3 == null) {
                optString3 = "";
            }
            String str4 = optString3;
            JSONArray optJSONArray3 = optJSONObject != null ? optJSONObject.optJSONArray("password") : null;
            String optString4 = optJSONArray3 != null ? optJSONArray3.optString(0) : null;
            if (optString4 == null) {
                optString4 = "";
            }
            String str5 = optString4;
            JSONArray optJSONArray4 = optJSONObject != null ? optJSONObject.optJSONArray("type") : null;
            String optString5 = optJSONArray4 != null ? optJSONArray4.optString(0) : null;
            if (optString5 == null) {
                optString5 = "";
            }
            String str6 = optString5;
            if (optJSONObject != null) {
                JSONArray optJSONArray5 = optJSONObject.optJSONArray("description");
                String optString6 = optJSONArray5 != null ? optJSONArray5.optString(0) : null;
                if (optString6 != null) {
                    str2 = optString6;
                }
            }
            validationErrors = new ValidationErrors(optString2, str4, str5, str6, str2);
            // The message is read again from the same object, so it matches what the earlier read
            // produced.
            String optString7 = jSONObject2.optString("message");
            Intrinsics.checkNotNullExpressionValue(optString7, "jsonObject.optString(MESSAGE)");
            str = optString7;
        }
        new ApiError(statusCode, str, validationErrors);
    }
}
