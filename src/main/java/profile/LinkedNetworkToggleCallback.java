/*
 * Applies the outcome of a link or unlink request for one sign-in provider on
 * AddLinkedNetworksActivity. On success, linked selects the direction: the entry at position moves
 * from the activity's unlinked list to its linked list, or back, and both RecyclerView adapters
 * are refreshed. Unlinking also clears that provider's stored flag and email in shared
 * preferences. Errors are parsed into a status code, a message and, for 422, per-field validation
 * messages, then wrapped in an ApiError. The callback and the activity share the two lists, so
 * position must still point at the same entry when the response arrives.
 */
package profile;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.profile.ui.AddLinkedNetworksActivity;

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

public final class LinkedNetworkToggleCallback implements JSONObjectRequestListener {
    /**
     * True when the request linked the provider; false when it unlinked it.
     */
    public final boolean linked;
    public final AddLinkedNetworksActivity activity;
    /**
     * Index into the source list: unlinkedProviders when linked is true, linkedProviders
     * otherwise.
     */
    public final int position;
    /**
     * Compared against the provider string resources to pick which preference keys to clear on
     * unlink.
     */
    public final String provider;

    public LinkedNetworkToggleCallback(int position, AddLinkedNetworksActivity activity, String provider, boolean linked) {
        this.linked = linked;
        this.activity = activity;
        this.position = position;
        this.provider = provider;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (this.linked) {
            // Move the network from the available list to the linked list
            this.activity.unlinkedProviders.get(this.position).checked = true;
            ArrayList arrayList = this.activity.linkedProviders;
            ArrayList arrayList2 = this.activity.unlinkedProviders;
            // The entry is appended to the linked list before it is removed by position from the
            // unlinked list. Removing it first would shift later entries down, and the get would
            // then return the wrong one.
            arrayList.add(arrayList2.get(this.position));
            RecyclerView.Adapter eVar = this.activity.linkedAdapter;
            if (eVar != null) {
                eVar.notifyDataSetChanged();
            }
            arrayList2.remove(this.position);
            RecyclerView.Adapter eVar2 = this.activity.unlinkedAdapter;
            if (eVar2 != null) {
                eVar2.notifyDataSetChanged();
            }
            return;
        }
        // Move the network from the linked list back to the available list
        this.activity.linkedProviders.get(this.position).checked = false;
        // Same order as above: copy by position first, then remove, so the index still refers to
        // the moved entry.
        this.activity.unlinkedProviders.add(this.activity.linkedProviders.get(this.position));
        RecyclerView.Adapter eVar3 = this.activity.unlinkedAdapter;
        if (eVar3 != null) {
            eVar3.notifyDataSetChanged();
        }
        this.activity.linkedProviders.remove(this.position);
        RecyclerView.Adapter eVar4 = this.activity.linkedAdapter;
        if (eVar4 != null) {
            eVar4.notifyDataSetChanged();
        }
        UserPreferences userPreferences = (UserPreferences) UserPreferences.companion.a();
        SharedPreferences prefs = userPreferences.prefs;
        // Only the first matching provider's keys are rewritten: its flag is set to false and its
        // email emptied, and commit writes synchronously. A provider matching none of the four
        // resources leaves preferences unchanged. The linking path never touches preferences.
        if (Intrinsics.areEqual(this.provider, this.activity.getString(R.string.provider_google))) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("google", false);
            editor.putString("google_email", "");
            editor.commit();
            return;
        }
        if (Intrinsics.areEqual(this.provider, this.activity.getString(R.string.provider_facebook))) {
            SharedPreferences.Editor editor2 = prefs.edit();
            editor2.putBoolean("facebook", false);
            editor2.putString("facebook_email", "");
            editor2.commit();
            return;
        }
        if (Intrinsics.areEqual(this.provider, this.activity.getString(R.string.provider_apple))) {
            SharedPreferences.Editor editor3 = prefs.edit();
            editor3.putBoolean("apple", false);
            editor3.putString("apple_email", "");
            editor3.commit();
            return;
        }
        if (Intrinsics.areEqual(this.provider, this.activity.getString(R.string.provider_twitter))) {
            SharedPreferences.Editor editor4 = prefs.edit();
            editor4.putBoolean("twitter", false);
            editor4.putString("twitter_email", "");
            editor4.commit();
        }
    }

    @Override
    public void onError(ANError apiResponse) throws JSONException {
        // A null response or body gives a null status and an empty message, as does a body that
        // is not JSON.
        String str = "";
        String str2 = str;
        ValidationErrors validationErrors = null;
        Integer statusCode = apiResponse != null ? apiResponse.getErrorCode() : null;
        String str3 = apiResponse != null ? apiResponse.getErrorBody() : null;
        JSONObject jSONObject2 = new JSONObject();
        if (str3 != null) {
            try {
                jSONObject2 = new JSONObject(str3);
            } catch (JSONException e) {
                // A body that fails to parse is replaced by an empty object, so the later
                // optString calls still succeed and return empty strings.
                jSONObject2 = new JSONObject();
            }
            String optString = jSONObject2.optString("message");
            Intrinsics.checkNotNullExpressionValue(optString, "jsonObject.optString(MESSAGE)");
            str = optString;
        }
        // 422: validation failed, take the first message of each field
        if (statusCode != null && statusCode.intValue() == 422) {
            // Example: a 422 with body {"message":"Invalid","errors":{"name":["required"]}} gives
            // the message Invalid and ValidationErrors with name "required" and the other four
            // fields empty.
            JSONObject optJSONObject = jSONObject2.optJSONObject("errors");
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
                // description starts from the shared empty string str2 and is replaced only when
                // its array has a first element.
                JSONArray optJSONArray5 = optJSONObject.optJSONArray("description");
                String optString6 = optJSONArray5 != null ? optJSONArray5.optString(0) : null;
                if (optString6 != null) {
                    str2 = optString6;
                }
            }
            validationErrors = new ValidationErrors(optString2, str4, str5, str6, str2);
            String optString7 = jSONObject2.optString("message");
            Intrinsics.checkNotNullExpressionValue(optString7, "jsonObject.optString(MESSAGE)");
            str = optString7;
        }
        new ApiError(statusCode, str, validationErrors);
    }
}
