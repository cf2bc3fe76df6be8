/*
 * Handles the reply to a bookmark request made from the issue screen, both when it succeeds and
 * when it fails. On success it calls IssueActivity.toggleSelection on the activity and then shows
 * a snackbar in the activity's coordinator layout, using the server's message or else a local
 * bookmarked text. On failure it takes the status code and error body from the ANError and reads
 * the top-level message. For status 422 it also collects the first message given for each of five
 * fields into a ValidationErrors, then builds an ApiError from all of these. The activity's
 * binding must be set before a success reply arrives.
 */
package app.issue;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.error.ANError;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrinor.R;
import com.belrinor.v2.issue.ui.IssueActivity;

import databinding.ActivityIssueBinding;

import app.error.ApiError;
import app.error.ValidationErrors;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import snackbar.SnackbarHelper;

public final class BookmarkResponseCallback implements JSONObjectRequestListener {
    /**
     * Activity that supplies the binding, the string resources and the selection toggle for both
     * callbacks.
     */
    public final IssueActivity activity;

    public BookmarkResponseCallback(IssueActivity issueActivity) {
        this.activity = issueActivity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Runs before the binding check, so the toggle still happens when a null binding makes
        // this method throw.
        IssueActivity.toggleSelection(this.activity);
        ActivityIssueBinding activityIssueBinding = this.activity.binding;
        if (activityIssueBinding != null) {
            CoordinatorLayout coordinatorLayout = activityIssueBinding.coordinatorLayout;
            Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
            // The key is itself a string resource; optString gives "" when the reply lacks that
            // key, which sends control to the fallback text below.
            String optString = response.optString(this.activity.getString(R.string.message_key));
            if (optString == null || optString.length() == 0) {
                optString = this.activity.getString(R.string.bookmarked);
                Intrinsics.checkNotNullExpressionValue(optString, "getString(R.string.bookmarked)");
            }
            SnackbarHelper.show(coordinatorLayout, optString, this.activity);
            return;
        }
        // Reached only when binding is null; this call always throws, so the throw null after it
        // never runs.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onError(ANError apiResponse) throws JSONException {
        String descriptionError = null;
        ValidationErrors validationErrors = null;
        Integer statusCode;
        // A null error leaves both status and body null, so message becomes "" and
        // validationErrors stays null.
        if (apiResponse != null) {
            statusCode = apiResponse.getErrorCode();
        } else {
            statusCode = null;
        }
        String body;
        if (apiResponse != null) {
            body = apiResponse.getErrorBody();
        } else {
            body = null;
        }
        JSONObject jsonObject = new JSONObject();
        String message;
        if (body != null) {
            // A body that is not valid JSON is treated as an empty object.
            try {
                jsonObject = new JSONObject(body);
            } catch (JSONException e) {
                jsonObject = new JSONObject();
            }
            // optString yields "" for a missing key, e.g. the body {"code":5} gives message "".
            message = jsonObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
        } else {
            message = "";
        }
        // Only status 422 collects field errors; any other code, or a null one, keeps
        // validationErrors null.
        if (statusCode != null && statusCode.intValue() == 422) {
            JSONObject errors = jsonObject.optJSONObject("errors");
            JSONArray nameArray;
            String nameError;
            // Only index 0 of each array is kept: {"errors":{"name":["too short","taken"]}} gives
            // nameError "too short", while a missing array or a missing errors object gives "".
            if (errors != null && (nameArray = errors.optJSONArray("name")) != null) {
                nameError = nameArray.optString(0);
            } else {
                nameError = null;
            }
            if (nameError == null) {
                nameError = "";
            }
            JSONArray emailArray;
            String emailError;
            if (errors != null && (emailArray = errors.optJSONArray("email")) != null) {
                emailError = emailArray.optString(0);
            } else {
                emailError = null;
            }
            if (emailError == null) {
                emailError = "";
            }
            JSONArray passwordArray;
            String passwordError;
            if (errors != null && (passwordArray = errors.optJSONArray("password")) != null) {
                passwordError = passwordArray.optString(0);
            } else {
                passwordError = null;
            }
            if (passwordError == null) {
                passwordError = "";
            }
            JSONArray typeArray;
            String typeError;
            if (errors != null && (typeArray = errors.optJSONArray("type")) != null) {
                typeError = typeArray.optString(0);
            } else {
                typeError = null;
            }
            if (typeError == null) {
                typeError = "";
            }
            if (errors != null) {
                JSONArray descriptionArray = errors.optJSONArray("description");
                if (descriptionArray != null) {
                    descriptionError = descriptionArray.optString(0);
                }
            }
            if (descriptionError == null) {
                descriptionError = "";
            }
            // Each of the five strings is non-null here, and is "" wherever the body had nothing
            // for that field.
            validationErrors = new ValidationErrors(nameError, emailError, passwordError, typeError, descriptionError);
            // Reads the same key again; with a null body the object is still empty, so the result
            // is "" as before.
            message = jsonObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
        }
        new ApiError(statusCode, message, validationErrors);
    }
}
