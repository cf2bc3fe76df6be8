/*
 * Turns each object of the data array into a PromoBanner built from id, deep_link and image_url,
 * then tells the activity's adapter that the data changed.
 */
package callback;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.R;
import com.belrinor.promo.ui.PromoListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.promo3.PromoBanner;

/**
 * Callback for the promotions list request. It refills the activity's promoList from the
 * response's data array and shows the server's message in a dialog on the error path.
 */
public final class PromoRequestCallback implements JSONObjectRequestListener {
    public final PromoListActivity activity;

    public PromoRequestCallback(PromoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray data = response == null ? null : response.optJSONArray(activity.getString(R.string.data_key));
        // A response without a data array leaves the previous list untouched.
        if (data == null) {
            return;
        }
        // The list is cleared before it is refilled, so a repeated answer replaces the banners
        // instead of appending duplicates.
        activity.promoList.clear();
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            // Entries that are not objects are skipped, and a missing id becomes 0.
            if (item != null) {
                activity.promoList.add(new PromoBanner(item.optInt("id"), item.optString("deep_link"), item.optString("image_url")));
            }
        }
        // Without an adapter the list is still filled; only the refresh is skipped.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(ANError error) {
        PromoErrors.show(activity, error);
    }
}
