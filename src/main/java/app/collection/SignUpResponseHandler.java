/*
 * Listener for a JSON network request made from a collection screen. On success it clears the
 * presenter's adapter, rebuilds the list with the presenter's grid layout, then reloads issues. On
 * failure it hides loading and reads the status code and error body. From the body it takes a
 * message and, for status 422, the first message for each of five fields. It then wraps the code,
 * message and field errors in an ApiError.
 */
package app.collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.error.ApiError;
import app.error.ValidationErrors;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

public final class SignUpResponseHandler implements JSONObjectRequestListener {
    public final CollectionFragment presenter;

    public SignUpResponseHandler(CollectionFragment presenter) {
        this.presenter=presenter;

    }

    @Override
    public final void onResponse(JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The adapter is cleared before setupList runs, so that call sees no adapter left from an
        // earlier load.
        this.presenter.adapter = null;
        this.presenter.setupList(this.presenter.gridLayout);
        this.presenter.loadIssues();
    }

    @Override
    public final void onError(ANError apiResponse) {
        this.presenter.hideLoading();
        // Both statusCode and errorMsg stay null when the error object is null. A null code skips
        // the 422 branch, giving a null code, an empty message and no validation errors.
        Integer statusCode = null;
        if (apiResponse != null) {
            statusCode = apiResponse.getErrorCode();
        }
        String errorMsg = null;
        if (apiResponse != null) {
            errorMsg = apiResponse.getErrorBody();
        }
        // The empty string serves as the starting message and as the fallback for every missing
        // field entry.
        String negOneStr = "";
        var message = negOneStr;
        var jsonObject = new JSONObject();
        // A null body leaves message empty and the object empty, so a 422 then yields all-empty
        // fields. A body that is not valid JSON is treated the same as a null body.
        if (errorMsg != null) {
            try {
                jsonObject = new JSONObject(errorMsg);
            } catch (JSONException e) {
                jsonObject = new JSONObject();
            }
            // optString returns an empty string for an absent key, so message is never null after
            // this line.
            message = jsonObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
        }
        ValidationErrors errors = null;
        // 422: validation failed, take the first message given for each field
        if (statusCode != null && statusCode.intValue() == 422) {
            // errors2 is null when the body has no errors object, and then each of the five fields
            // falls back to the empty string.
            var errors2 = jsonObject.optJSONObject("errors");
            JSONArray name;
            String str;
            if ((errors2 != null) && (name = errors2.optJSONArray("name")) != null) {
                // Only the first message is kept. An empty array gives an empty string here, so
                // the null check below only covers a missing array or errors object.
                str = name.optString(0);
            } else {
                str = null;
            }
            if (str == null) {
                str = negOneStr;
            }
            JSONArray email;
            String str2;
            if ((errors2 != null) && (email = errors2.optJSONArray("email")) != null) {
                str2 = email.optString(0);
            } else {
                str2 = null;
            }
            if (str2 == null) {
                str2 = negOneStr;
            }

            JSONArray password;
            String str3;
            if ((errors2 != null) && (password = errors2.optJSONArray("password")) != null) {
                str3 = password.optString(0);
            } else {
                str3 = null;
            }
            if (str3 == null) {
                str3 = negOneStr;
            }

            JSONArray type;
            String str4;
            if ((errors2 != null) && (type = errors2.optJSONArray("type")) != null) {
                str4 = type.optString(0);
            } else {
                str4 = null;
            }
            if (str4 == null) {
                str4 = negOneStr;
            }

            JSONArray description;
            String str5;
            if ((errors2 != null) && (description = errors2.optJSONArray("description")) != null) {
                str5 = description.optString(0);
            } else {
                str5 = null;
            }
            if (str5 == null) {
                str5 = negOneStr;
            }
            // The argument order is name, email, password, type, description. For example, a body
            // of {"errors":{"email":["taken","too long"]}} gives "", "taken", "", "", "".
            errors = new ValidationErrors(str, str2, str3, str4, str5);
            // This reads the same key from the same object again, so message keeps the value
            // already set above.
            message = jsonObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
        }
        // statusCode may be null here, and errors is null for every status except 422.
        var error = new ApiError(statusCode, message, errors);
    }
}
