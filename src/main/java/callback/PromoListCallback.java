/*
 * Fills the promotion screen's title, end date and image from the data object of one promotion's
 * answer; errors go through PromoErrors.
 */
package callback;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.R;
import com.belrinor.promo.ui.PromoActivity;

import org.json.JSONException;
import org.json.JSONObject;

import databinding.ActivityPromoBinding;
import images.ImageLoader;

/**
 * Callback for one promotion's request: it shows the promotion's title, image and end date.
 */
public final class PromoListCallback implements JSONObjectRequestListener {
    public final PromoActivity activity;

    public PromoListCallback(PromoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Loading is hidden before the data check, so an answer without a data object still ends
        // the loading state but changes no view.
        activity.hideLoading();
        JSONObject data = response == null ? null : response.optJSONObject(activity.getString(R.string.data_key));
        if (data == null) {
            return;
        }
        ActivityPromoBinding binding = activity.binding;
        // optString turns missing fields into empty strings, so a partial object blanks those
        // views instead of throwing.
        binding.promoTitleTextView.setText(data.optString("title"));
        binding.promoEndDate.setText(data.optString("end_date"));
        ImageLoader.loadImage(binding.promoImageView, data.optString("image_url"), R.drawable.placeholder_promo, false, 16);
    }

    @Override
    public void onError(ANError error) {
        PromoErrors.show(activity, error);
    }
}
