/*
 * Network callback for the purchase-token request. Both outcomes first hide the host's loading
 * indicator. On success, it stores the response's subscription type on the host and shows a
 * success dialog whose button runs ResubscribeAction. On failure, it gathers the error code, the
 * message and, for status 422, the first error of each known field, and builds an ApiError from
 * them.
 */
package app.base;

import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.SuccessDialog;
import app.error.ApiError;
import app.error.ValidationErrors;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

/**
 * Handles the server reply to the purchase token sent from SubscriptionActivity2.onPurchasesUpdated.
 */
public final class SubscriptionCallback implements JSONObjectRequestListener {
    /**
     * Activity whose loading indicator, subscriptionType and dialogs this callback drives.
     */
    public final SubscriptionActivity2 host;

    @Override
    public final void onError(ANError apiResponse) {
        JSONArray jSONArray;
        JSONArray jSONArray2;
        JSONArray jSONArray3;
        JSONArray jSONArray4;
        Integer num;
        String str;
        this.host.hideLoading();
        ValidationErrors validationErrors = null;
        // A null error leaves both code and body null, so the message stays empty and no
        // validation errors are built.
        if (apiResponse != null) {
            num = apiResponse.getErrorCode();
        } else {
            num = null;
        }
        if (apiResponse != null) {
            str = apiResponse.getErrorBody();
        } else {
            str = null;
        }
        JSONObject jSONObject = new JSONObject();
        String str3;
        if (str != null) {
            // A body that is not JSON is read as an empty object.
            try {
                jSONObject = new JSONObject(str);
            } catch (JSONException e) {
                jSONObject = new JSONObject();
            }
            // optString yields an empty string when "message" is absent, so str3 is never null.
            str3 = jSONObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(str3, "jsonObject.optString(MESSAGE)");
        } else {
            str3 = "";
        }
        // 422: the server reports validation errors per field
        if (num != null && num.intValue() == 422) {
            // If "errors" is missing, every field lookup below yields null, which then becomes an
            // empty string.
            JSONObject optJSONObject = jSONObject.optJSONObject("errors");
            if (optJSONObject == null) {
                jSONArray4 = null;
            } else {
                jSONArray4 = optJSONObject.optJSONArray("name");
            }
            String name;
            if (jSONArray4 == null) {
                name = null;
            } else {
                // Only the first entry of each field's array is kept. For example,
                // {"errors":{"email":["taken","invalid"]}} gives email "taken" and empty name,
                // password, type and description.
                name = jSONArray4.optString(0);
            }
            if (name == null) {
                name = "";
            }
            if (optJSONObject == null) {
                jSONArray3 = null;
            } else {
                jSONArray3 = optJSONObject.optJSONArray("email");
            }
            String email;
            if (jSONArray3 == null) {
                email = null;
            } else {
                email = jSONArray3.optString(0);
            }
            if (email == null) {
                email = "";
            }
            if (optJSONObject == null) {
                jSONArray2 = null;
            } else {
                jSONArray2 = optJSONObject.optJSONArray("password");
            }
            String password;
            if (jSONArray2 == null) {
                password = null;
            } else {
                password = jSONArray2.optString(0);
            }
            if (password == null) {
                password = "";
            }
            if (optJSONObject == null) {
                jSONArray = null;
            } else {
                jSONArray = optJSONObject.optJSONArray("type");
            }
            String type;
            if (jSONArray == null) {
                type = null;
            } else {
                type = jSONArray.optString(0);
            }
            if (type == null) {
                type = "";
            }
            String description = null;
            if (optJSONObject != null) {
                JSONArray optJSONArray = optJSONObject.optJSONArray("description");
                if (optJSONArray != null) {
                    description = optJSONArray.optString(0);
                }
            }
            if (description == null) {
                description = "";
            }
            // The constructor's argument order is name, email, password, type, description.
            validationErrors = new ValidationErrors(name, email, password, type, description);
            str3 = jSONObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(str3, "jsonObject.optString(MESSAGE)");
        }
        // The code may be null here when no ANError was supplied.
        new ApiError(num, str3, validationErrors);
    }

    public SubscriptionCallback(SubscriptionActivity2 subscriptionActivity2) {
        this.host = subscriptionActivity2;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "response");
        SubscriptionActivity2 host = this.host;
        host.hideLoading();
        // Both keys come from string resources. A missing key yields an empty string through
        // optString, so subscriptionType becomes empty rather than null.
        String optString = jSONObject.optString(host.getString(R.string.subscription_type_key));
        Intrinsics.checkNotNullExpressionValue(optString, "response.optString(getSt\u2026g.subscription_type_key))");
        // This must be stored before the dialog's button runs ResubscribeAction, which reads it.
        host.subscriptionType = optString;
        String optString2 = jSONObject.optString(host.getString(R.string.message_key));
        Intrinsics.checkNotNullExpressionValue(optString2, "response.optString(getSt\u2026ng(R.string.message_key))");
        String string = host.getString(R.string.close);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.close)");
        SuccessDialog successDialog = new SuccessDialog(host);
        // The dialog's text is the response's message and its button reads close.
        successDialog.cancelable = false;
        successDialog.setDescription(optString2);
        successDialog.setButtonText(string);
        // Pressing the button hands the freshly stored type to the host's onSubscriptionTypeSet.
        successDialog.setButtonClickListener(new ResubscribeAction(host));
        // The dialog is created before it is shown.
        successDialog.create().show();
    }
}
