/*
 * Handles the server reply to a forgot-password request for a ForgotPasswordActivity. On success
 * it hides the loading state, shows the check-your-email snackbar on the activity's coordinator
 * layout and closes the screen after a delay. On error it hides loading and shows either the
 * message taken from a JSON error body or the generic failure text. Both paths read the activity's
 * binding field, so it must be set before a response arrives.
 */
package app.auth.forgot;

import android.os.Handler;
import android.os.Looper;


import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrinor.R;
import com.belrinor.authenticate.ui.ForgotPasswordActivity;

import kotlin.jvm.internal.Intrinsics;

import com.androidnetworking.error.ANError;

import org.json.JSONException;
import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import snackbar.SnackbarHelper;
import snackbar.SnackbarHelper;

import app.ui.binding.ForgotPasswordBinding;

public final class ForgotPasswordCallback implements JSONObjectRequestListener {
    /**
     * Both callbacks take the loading control, the binding and the string resources from this
     * activity.
     */
    public final ForgotPasswordActivity activity;

    public ForgotPasswordCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject result) {
        ForgotPasswordActivity forgotPasswordActivity = this.activity;
        forgotPasswordActivity.hideLoading();
        ForgotPasswordBinding forgotPasswordBinding = forgotPasswordActivity.binding;
        // A null binding means the activity's late-initialized view binding was never set; the
        // Kotlin helper throws in that case, and the following throw null only marks the branch as
        // ending for the compiler.
        if (forgotPasswordBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CoordinatorLayout coordinatorLayout = forgotPasswordBinding.mCoordinatorLayout;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
        String string = forgotPasswordActivity.getString(R.string.check_your_email);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.check_your_email)");
        SnackbarHelper.show(coordinatorLayout, string, forgotPasswordActivity);
        // Closes the screen on the main thread 1500 ms after the snackbar is shown.
        new Handler(Looper.getMainLooper()).postDelayed(forgotPasswordActivity::finish, 1500);
    }

    @Override
    public final void onError(ANError error) {
        // Wrapping the body lets any checked exception escape without being declared.
        try {
            String message;
            ForgotPasswordActivity forgotPasswordActivity = this.activity;
            forgotPasswordActivity.hideLoading();
            // Starts as the failure text and is replaced only when an error body exists and parses
            // as a JSON object.
            String string = forgotPasswordActivity.getString(R.string.failed);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.failed)");
            if (error != null) {
                if (error.getErrorBody() != null) {
                    // A body that is not a JSON object keeps the failure text. A missing key yields "" from
                    // optString, so the snackbar can be empty.
                    try {
                        // The field name comes from the message_key resource; for a body whose
                        // field under that key holds No such account, that text is what the
                        // snackbar shows.
                        string = new JSONObject(error.getErrorBody()).optString(forgotPasswordActivity.getString(R.string.message_key));
                    } catch (JSONException e) {
                        // Not a JSON object; the failure text is shown instead.
                    }
                    Intrinsics.checkNotNullExpressionValue(string, "data.optString(getString(R.string.message_key))");
                    message = string;
                } else {
                    message = string;
                }
            } else {
                message = string;
            }
            forgotPasswordActivity.hideLoading();
            ForgotPasswordBinding forgotPasswordBinding = forgotPasswordActivity.binding;
            if (forgotPasswordBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            CoordinatorLayout coordinatorLayout = forgotPasswordBinding.mCoordinatorLayout;
            Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
            SnackbarHelper.show(coordinatorLayout, message, forgotPasswordActivity);
        } catch (Throwable thrown) {
            // Also catches the uninitialized-binding exception above and passes it on unchanged,
            // so callers see the original exception type.
            throw rethrow(thrown);
        }
    }

    // Passes any exception on unchanged, including the checked JSONException.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
