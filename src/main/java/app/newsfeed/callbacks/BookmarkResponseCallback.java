/*
 * Handles the server's reply to a bookmark request from the news feed screen. On success it flips
 * the activity's bookmark state, shows a snackbar with the server's message or a default text, and
 * posts an event on the default EventBus. On failure it reads the error code and JSON body into an
 * ApiError, pulling per-field validation messages when the status is 422. The activity given to
 * the constructor is the only state the two callbacks share.
 */
package app.newsfeed.callbacks;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.error.ApiError;
import app.error.ValidationErrors;
import app.events.EventMessage;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import app.ui.binding.ActivityNewsFeedBinding;
import snackbar.SnackbarHelper;

import com.belrinor.R;
import com.belrinor.v2.news_feed.ui.NewsFeedActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public final class BookmarkResponseCallback implements JSONObjectRequestListener {
    public final NewsFeedActivity activity;

    @Override
    public final void onResponse(JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
        NewsFeedActivity newsFeedActivity = activity;
        // The bookmark toggle runs before any UI lookup, so it still takes effect if the binding
        // check below throws.
        NewsFeedActivity.Companion.toggleBookmark(newsFeedActivity);
        ActivityNewsFeedBinding activityNewsFeedBinding = newsFeedActivity.binding;
        if (activityNewsFeedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CoordinatorLayout coordinatorLayout = activityNewsFeedBinding.mCoordinatorLayoutContanner;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayoutContanner");
        // The key itself comes from a string resource. optString returns an empty string when the
        // key is absent, so the fallback below covers both a missing and a blank message.
        String optString = response.optString(newsFeedActivity.getString(R.string.message_key));
        if (optString == null || optString.isEmpty()) {
            optString = newsFeedActivity.getString(R.string.bookmarked);
            Intrinsics.checkNotNullExpressionValue(optString, "getString(R.string.bookmarked)");
        }
        SnackbarHelper.show(coordinatorLayout, optString, newsFeedActivity);
        // The event is posted only after the toggle and the snackbar, so subscribers run with the
        // new bookmark state already set.
        EventBus.getDefault().post(new EventMessage(8, null, false));
    }

    public BookmarkResponseCallback(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ANError error) throws JSONException {
        String str;
        String str2;
        String str3;
        String str4;
        String str10;
        String str5 = null;
        ValidationErrors validationErrors = null;
        // A null error gives a null code and a null body. The code then skips the 422 branch, and
        // the message stays empty.
        Integer num = error != null ? error.getErrorCode() : null;
        String str6 = error != null ? error.getErrorBody() : null;
        JSONObject jSONObject = new JSONObject();
        if (str6 != null) {
            JSONObject jSONObject2;
            // A body that is not valid JSON falls back to an empty object, so the message becomes
            // empty instead of the callback throwing.
            try {
                jSONObject2 = new JSONObject(str6);
            } catch (JSONException e) {
                jSONObject2 = new JSONObject();
            }
            String optString = jSONObject2.optString("message");
            Intrinsics.checkNotNullExpressionValue(optString, "jsonObject.optString(MESSAGE)");
            jSONObject = jSONObject2;
            str = optString;
        } else {
            str = "";
        }
        // Only HTTP 422 bodies are read for field errors; for any other code validationErrors
        // stays null. Each field takes just the first entry of its array, so errors.email =
        // ["taken", "invalid"] gives "taken". A missing errors object or array gives an empty
        // string.
        if (num != null && num.intValue() == 422) {
            JSONObject optJSONObject = jSONObject.optJSONObject("errors");
            JSONArray nameArray;
            if (optJSONObject == null || (nameArray = optJSONObject.optJSONArray("name")) == null || (str2 = nameArray.optString(0)) == null) {
                str2 = "";
            }
            JSONArray emailArray;
            String str7 = (optJSONObject == null || (emailArray = optJSONObject.optJSONArray("email")) == null || (str3 = emailArray.optString(0)) == null) ? "" : str3;
            JSONArray passwordArray;
            String str8 = (optJSONObject == null || (passwordArray = optJSONObject.optJSONArray("password")) == null || (str4 = passwordArray.optString(0)) == null) ? "" : str4;
            JSONArray typeArray;
            String str9 = (optJSONObject == null || (typeArray = optJSONObject.optJSONArray("type")) == null || (str10 = typeArray.optString(0)) == null) ? "" : str10;
            if (optJSONObject != null) {
                JSONArray optJSONArray = optJSONObject.optJSONArray("description");
                str5 = optJSONArray != null ? optJSONArray.optString(0) : null;
            }
            validationErrors = new ValidationErrors(str2, str7, str8, str9, str5 == null ? "" : str5);
            // This reads the same key from the same object as above, so str comes out unchanged by
            // this branch.
            String messageString = jSONObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(messageString, "jsonObject.optString(MESSAGE)");
            str = messageString;
        }
        // The parsed error is created but not passed on.
        new ApiError(num, str, validationErrors);
    }
}
