/*
 * A shared listener that ignores successful responses. On failure it turns the error code and JSON
 * body into an ApiError, with per-field validation messages for status 422. The class has no
 * fields and the constructor's activity argument is dropped, so every instance, including the
 * static INSTANCE, behaves the same. The error parsing matches BookmarkResponseCallback.onError
 * step for step.
 */
package app.newsfeed.callbacks;

import com.belrinor.v2.news_feed.ui.NewsFeedActivity;

import app.error.ApiError;
import app.error.ValidationErrors;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public final class ValidationErrorParser implements JSONObjectRequestListener {
    /**
     * Because instances hold no state, this one instance can serve any number of requests.
     */
    public static final ValidationErrorParser INSTANCE = new ValidationErrorParser();

    public ValidationErrorParser() {
    }

    /**
     * The activity argument is not stored, so a callback built this way keeps no link back to the
     * screen.
     */
    public ValidationErrorParser(NewsFeedActivity activity) {
    }

    @Override
    public void onError(ANError error) {
        String str;
        String str2;
        String str3;
        String str4;
        String str10;
        String str5 = null;
        ValidationErrors validationErrors = null;
        // A null error gives a null code and an empty message, so the 422 branch is skipped and
        // validationErrors stays null.
        Integer num = error != null ? error.getErrorCode() : null;
        String str6 = error != null ? error.getErrorBody() : null;
        JSONObject jSONObject = new JSONObject();
        if (str6 != null) {
            JSONObject jSONObject2;
            // A body that is not JSON becomes an empty object, giving an empty message instead of
            // an exception.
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
        // Each of name, email, password, type and description takes only its first array entry, or
        // an empty string when errors or that array is missing. For example, errors
        // {"type":["required"]} gives type "required" and four empty fields.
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
            String messageString = jSONObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(messageString, "jsonObject.optString(MESSAGE)");
            str = messageString;
        }
        // The parsed error is created but not passed on.
        new ApiError(num, str, validationErrors);
    }

    @Override
    public void onResponse(JSONObject dataJSONObject) {
    }
}
