/*
 * Handles the JSON response of a news-feed request made with the Android Networking library. On
 * success it calls NewsFeedActivity's toggleBookmark, shows a snackbar with the server's message
 * or a local fallback, and posts an EventMessage on the default EventBus. On failure it reads the
 * HTTP status and error body. For status 422 it takes the first message for each of five field
 * keys into a ValidationErrors, then combines status, message and those errors into an ApiError.
 */
package app.newsfeed.callbacks;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.androidnetworking.error.ANError;
import app.ui.binding.ActivityNewsFeedBinding;
import org.greenrobot.eventbus.EventBus;
import app.error.ApiError;
import app.error.ValidationErrors;
import app.events.EventMessage;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import snackbar.SnackbarHelper;
import kotlin.jvm.internal.Intrinsics;

import com.belrinor.R;
import com.belrinor.v2.news_feed.ui.NewsFeedActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequestCallback implements JSONObjectRequestListener {

    public final NewsFeedActivity activity;

    public ApiRequestCallback(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
        NewsFeedActivity activity = this.activity;
        // Runs before the binding check, so the bookmark state changes even if the snackbar step
        // then throws.
        NewsFeedActivity.Companion.toggleBookmark(activity);
        ActivityNewsFeedBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CoordinatorLayout coordinatorLayout = binding.mCoordinatorLayoutContanner;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayoutContanner");
        // The key name comes from a string resource. optString returns an empty string for a
        // missing key, which triggers the fallback below.
        String message = response.optString(activity.getString(R.string.message_key));
        if (message == null || message.isEmpty()) {
            message = activity.getString(R.string.successfully_deleted);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.successfully_deleted)");
        }
        SnackbarHelper.show(coordinatorLayout, message, activity);
        // Code 8 with a null payload is posted after every successful response.
        EventBus.getDefault().post(new EventMessage(8, null, false));
    }

    @Override
    public final void onError(ANError response) throws JSONException {
        // Stays null unless a 422 body carries a description array.
        String descriptionValue = null;
        ValidationErrors validationErrors = null;
        Integer status;
        // A null error gives a null status and body, which skips both the body parsing and the 422
        // branch and leaves the message empty.
        if (response != null) {
            status = response.getErrorCode();
        } else {
            status = null;
        }
        String body;
        if (response != null) {
            body = response.getErrorBody();
        } else {
            body = null;
        }
        JSONObject bodyResponse = new JSONObject();
        String message;
        if (body != null) {
            // A body that is not valid JSON is treated as an empty object.
            try {
                bodyResponse = new JSONObject(body);
            } catch (JSONException e) {
                bodyResponse = new JSONObject();
            }
            // optString gives an empty string when the body has no message field.
            message = bodyResponse.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
        } else {
            message = "";
        }
        // Only status 422 builds validation errors; every other status, including a null one,
        // keeps validationErrors null.
        if (status != null && (status.intValue()) == 422) {
            JSONObject errorsObject = bodyResponse.optJSONObject("errors");
            JSONArray array;
            String value;
            // Each field takes the first string of its array under errors, and a missing object,
            // array or element becomes an empty string. For example,
            // {"errors":{"email":["taken"]}} gives email "taken" and an empty string for the other
            // four.
            if (errorsObject != null && (array = errorsObject.optJSONArray("name")) != null) {
                value = array.optString(0);
            } else {
                value = null;
            }
            String name = value == null ? "" : value;
            if (errorsObject != null && (array = errorsObject.optJSONArray("email")) != null) {
                value = array.optString(0);
            } else {
                value = null;
            }
            String email = value == null ? "" : value;
            if (errorsObject != null && (array = errorsObject.optJSONArray("password")) != null) {
                value = array.optString(0);
            } else {
                value = null;
            }
            String password = value == null ? "" : value;
            if (errorsObject != null && (array = errorsObject.optJSONArray("type")) != null) {
                value = array.optString(0);
            } else {
                value = null;
            }
            String type = value == null ? "" : value;
            if (errorsObject != null) {
                array = errorsObject.optJSONArray("description");
                if (array != null) {
                    descriptionValue = array.optString(0);
                }
            }

            String description = descriptionValue == null ? "" : descriptionValue;
            validationErrors = new ValidationErrors(name, email, password, type, description);
            message = bodyResponse.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
        }

        ApiError error = new ApiError(status, message, validationErrors);
    }

}
