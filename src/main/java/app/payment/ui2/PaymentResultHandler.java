/*
 * Handles the server reply to a payment check for a PaymentListActivity. onResponse hides the
 * loading state and decides whether the payment went through. If it did, it shows a non-cancelable
 * success dialog whose button finishes the activity with a success result; otherwise it shows a
 * cancelable warning dialog whose button runs a no-op. onError hides loading and turns a failed
 * request into an ApiError holding the HTTP code, the server message and, for 422, the first
 * message for each field.
 */
package app.payment.ui2;

import com.androidnetworking.error.ANError;

import com.belrinor.R;
import com.belrinor.payment.ui.PaymentListActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import app.dialog.BaseDialog;
import app.dialog.SuccessDialog;
import app.dialog.WarningDialog;

import app.error.ApiError;
import app.error.ValidationErrors;

public final class PaymentResultHandler implements JSONObjectRequestListener {

    public final PaymentListActivity activity;

    public PaymentResultHandler(PaymentListActivity paymentListActivity) {
        this.activity = paymentListActivity;
    }

    public final void onResponse(JSONObject jSONObject) {
        boolean isPaid;
        PaymentListActivity paymentListActivity = this.activity;
        paymentListActivity.hideLoading();
        // The payment counts as paid only when the response has an object under the data key and
        // that object's is_paid value reads as true. A null response, a missing data object, or a
        // missing or false flag all count as unpaid. The parameter is reassigned to the inner data
        // object inside the condition.
        if (jSONObject == null || (jSONObject = jSONObject.optJSONObject(paymentListActivity.getString(R.string.data_key))) == null || !jSONObject.optBoolean(paymentListActivity.getString(R.string.is_paid_key))) {
            isPaid = false;
        } else {
            isPaid = true;
        }

        BaseDialog dialog;

        if (isPaid) {
            // Each branch stops before building a dialog if the activity is already finishing, so
            // nothing is shown on a screen that is going away.
            if (paymentListActivity.isFinishing()) {
                return;
            }
            SuccessDialog successDialog = new SuccessDialog(paymentListActivity);
            // Marked not cancelable, whereas the failure dialog below is cancelable; its button
            // sets the success result and finishes the activity.
            successDialog.cancelable = false;
            String successText = paymentListActivity.getString(R.string.payment_success);
            Intrinsics.checkNotNullExpressionValue(successText, "getString(R.string.payment_success)");
            successDialog.setDescription(successText);
            String startText = paymentListActivity.getString(R.string.start_button);
            Intrinsics.checkNotNullExpressionValue(startText, "getString(R.string.start_button)");
            successDialog.setButtonText(startText);
            successDialog.setButtonClickListener(new FinishWithSuccessAction(paymentListActivity));
            dialog = successDialog;
        } else {
            if (paymentListActivity.isFinishing()) {
                return;
            }
            WarningDialog warningDialog = new WarningDialog(paymentListActivity);
            warningDialog.cancelable = true;
            String failedText = paymentListActivity.getString(R.string.payment_failed);
            Intrinsics.checkNotNullExpressionValue(failedText, "getString(R.string.payment_failed)");
            warningDialog.setDescription(failedText);
            String closeText = paymentListActivity.getString(R.string.close);
            Intrinsics.checkNotNullExpressionValue(closeText, "getString(R.string.close)");
            warningDialog.setButtonText(closeText);
            warningDialog.setButtonClickListener(DismissAction.INSTANCE);
            dialog = warningDialog;
        }
        // Both branches assign dialog, so create and show run once on whichever dialog was built.
        dialog.create().show();
    }

    public final void onError(ANError apiResponse) {
        activity.hideLoading();
        // A null error gives a null code and body, which leaves the message empty and skips
        // validation parsing.
        Integer code = apiResponse != null ? apiResponse.getErrorCode() : null;
        String body = apiResponse != null ? apiResponse.getErrorBody() : null;
        JSONObject jSONObject = new JSONObject();
        String errorMessage = "";

        if (body != null) {
            // A body that is not a JSON object leaves the object empty.
            try {
                jSONObject = new JSONObject(body);
            } catch (JSONException e) {
                jSONObject = new JSONObject();
            }

            String message;
            // optString yields an empty string when "message" is absent, so errorMessage stays
            // non-null.
            message = jSONObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
            errorMessage = message;
        }

        ValidationErrors validationErrors = null;
        // 422 carries per-field validation messages under "errors"
        if (code != null && code.intValue() == 422) {

            String description = "";

            // Each field below takes element 0 of its array. A missing errors object, a missing
            // array or an empty array all give "". Example:
            // {"message":"Invalid","errors":{"email":["taken"]}} gives email "taken", the other
            // four fields "" and message "Invalid".
            JSONObject optJSONObject = jSONObject.optJSONObject("errors");

            String nameError;
            if (optJSONObject != null) {
                JSONArray optJSONArray = optJSONObject.optJSONArray("name");
                nameError = optJSONArray != null ? optJSONArray.optString(0) : null;
            } else {
                nameError = null;
            }

            String name = nameError == null ? "" : nameError;

            String emailError;
            if (optJSONObject != null) {
                JSONArray optJSONArray2 = optJSONObject.optJSONArray("email");
                emailError = optJSONArray2 != null ? optJSONArray2.optString(0) : null;
            } else {
                emailError = null;
            }

            String email = emailError == null ? "" : emailError;

            String passwordError;
            if (optJSONObject != null) {
                JSONArray optJSONArray3 = optJSONObject.optJSONArray("password");
                passwordError = optJSONArray3 != null ? optJSONArray3.optString(0) : null;
            } else {
                passwordError = null;
            }

            String password = passwordError == null ? "" : passwordError;

            String typeError;
            if (optJSONObject != null) {
                JSONArray optJSONArray4 = optJSONObject.optJSONArray("type");
                typeError = optJSONArray4 != null ? optJSONArray4.optString(0) : null;
            } else {
                typeError = null;
            }

            String type = typeError == null ? "" : typeError;

            if (optJSONObject != null) {
                JSONArray optJSONArray5 = optJSONObject.optJSONArray("description");
                if (optJSONArray5 != null) {
                    description = optJSONArray5.optString(0);
                }
            }

            validationErrors = new ValidationErrors(name, email, password, type, description == null ? "" : description);
            String message;
            message = jSONObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
            errorMessage = message;
        }
        // The code may be null; validationErrors stays null unless the code was 422.
        new ApiError(code, errorMessage, validationErrors);
    }
}
