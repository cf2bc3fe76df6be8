/*
 * Handles the reply to a request that unlinks one sign-in provider from AccountActivity. A
 * successful reply removes the provider's entry from the activity's provider list and refreshes
 * the linked-accounts adapter. It also resets the stored link flag and email for that provider in
 * shared preferences. A failed reply is parsed from its status code and JSON body into an
 * ApiError, with per-field validation messages for status 422.
 */
package profile;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.profile.ui.AccountActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import app.prefs.UserPreferences;

import app.error.ApiError;
import app.error.ValidationErrors;

import kotlin.jvm.internal.Intrinsics;

import com.androidnetworking.error.ANError;

public final class UnlinkNetworkCallback implements JSONObjectRequestListener {
    public final AccountActivity activity;
    /**
     * Index of the entry in the activity's provider list. The list is shared with the activity, so
     * the index must still be valid when the reply arrives.
     */
    public final int position;
    /**
     * Matched against the four provider string resources to choose which preference keys to reset.
     */
    public final String provider;

    public UnlinkNetworkCallback(int position, AccountActivity activity, String provider) {
        this.activity = activity;
        this.position = position;
        this.provider = provider;
    }

    @Override
    public void onResponse(JSONObject response) {
        ArrayList arrayList = this.activity.getProviders();
        // position is an int, so this is ArrayList.remove by index, not by value. An index past
        // the end throws IndexOutOfBoundsException before preferences are touched.
        arrayList.remove(this.position);
        RecyclerView.Adapter eVar = this.activity.getLinkedAccountsAdapter();
        // The adapter may still be null, in which case the list changes without a refresh.
        if (eVar != null) {
            eVar.notifyDataSetChanged();
        }
        // Clear the stored link state of the unlinked provider
        UserPreferences userPreferences = (UserPreferences) UserPreferences.companion.a();
        SharedPreferences prefs = userPreferences.prefs;
        // The else-if chain resets at most one provider: the flag becomes false and the email
        // empty, written with a synchronous commit. A provider string that matches none of the
        // resources leaves preferences as they were.
        if (Intrinsics.areEqual(this.provider, this.activity.getString(R.string.provider_google))) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("google", false);
            editor.putString("google_email", "");
            editor.commit();
        } else if (Intrinsics.areEqual(this.provider, this.activity.getString(R.string.provider_facebook))) {
            SharedPreferences.Editor editor2 = prefs.edit();
            editor2.putBoolean("facebook", false);
            editor2.putString("facebook_email", "");
            editor2.commit();
        } else if (Intrinsics.areEqual(this.provider, this.activity.getString(R.string.provider_apple))) {
            SharedPreferences.Editor editor3 = prefs.edit();
            editor3.putBoolean("apple", false);
            editor3.putString("apple_email", "");
            editor3.commit();
        } else if (Intrinsics.areEqual(this.provider, this.activity.getString(R.string.provider_twitter))) {
            SharedPreferences.Editor editor4 = prefs.edit();
            editor4.putBoolean("twitter", false);
            editor4.putString("twitter_email", "");
            editor4.commit();
        }
    }

    @Override
    public void onError(ANError apiResponse) throws JSONException {
        String str = "";
        String str2 = str;
        ValidationErrors validationErrors = null;
        // A null error object leaves both the status and the body null, giving an ApiError with a
        // null status, an empty message and no validation errors.
        Integer statusCode = apiResponse != null ? apiResponse.getErrorCode() : null;
        String str3 = apiResponse != null ? apiResponse.getErrorBody() : null;
        JSONObject jSONObject2 = new JSONObject();
        if (str3 != null) {
            // A body that is not a JSON object, an empty one included, is treated as an empty
            // object.
            try {
                jSONObject2 = new JSONObject(str3);
            } catch (JSONException e) {
                jSONObject2 = new JSONObject();
            }
            String optString = jSONObject2.optString("message");
            Intrinsics.checkNotNullExpressionValue(optString, "jsonObject.optString(MESSAGE)");
            str = optString;
        }
        // 422: validation failed, take the first message of each field
        if (statusCode != null && statusCode.intValue() == 422) {
            JSONObject optJSONObject = jSONObject2.optJSONObject("errors");
            JSONArray optJSONArray = optJSONObject != null ? optJSONObject.optJSONArray("name") : null;
            // optString(0) yields the first message, or an empty string for an empty array. The
            // null fallback covers a missing errors object or field array.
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
            // description overrides the empty default only when errors exists and holds a
            // description array.
            if (optJSONObject != null) {
                JSONArray optJSONArray5 = optJSONObject.optJSONArray("description");
                String optString6 = optJSONArray5 != null ? optJSONArray5.optString(0) : null;
                if (optString6 != null) {
                    str2 = optString6;
                }
            }
            String str7 = str2;
            validationErrors = new ValidationErrors(optString2, str4, str5, str6, str7);
            // The message is read again from the same parsed object, so a 422 keeps the body's
            // top-level message alongside the field messages.
            String optString7 = jSONObject2.optString("message");
            Intrinsics.checkNotNullExpressionValue(optString7, "jsonObject.optString(MESSAGE)");
            str = optString7;
        }
        new ApiError(statusCode, str, validationErrors);
    }
}
