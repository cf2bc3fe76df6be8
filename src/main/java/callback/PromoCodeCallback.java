/*
 * Shows the answer to a promo code request on PromoActivity's binding. Both paths first hide the
 * loading indicator, then read the message stored under the message_key string in the JSON answer.
 */
package callback;

import android.graphics.Color;
import android.view.View;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.R;
import com.belrinor.promo.ui.PromoActivity;

import org.json.JSONObject;

import databinding.ActivityPromoBinding;

/**
 * Callback for a promo code sent from the promotion screen. An accepted code shows the success
 * panel with the server's message; a refused one shows the red border and the server's message
 * under the field, as a too-short code does.
 */
public final class PromoCodeCallback implements JSONObjectRequestListener {
    public final PromoActivity activity;

    public PromoCodeCallback(PromoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.hideLoading();
        ActivityPromoBinding binding = activity.binding;
        // A null response, or one without the key, gives an empty message, which the next step
        // replaces with the success string.
        String message = response == null ? "" : response.optString(activity.getString(R.string.message_key));
        binding.successTextView.setText(message.isEmpty() ? activity.getString(R.string.success) : message);
        binding.successFrameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(ANError error) {
        activity.hideLoading();
        ActivityPromoBinding binding = activity.binding;
        // With no error body the message stays empty, and codeResult keeps whatever text it
        // already had.
        String message = "";
        if (error.getErrorBody() != null) {
            try {
                message = new JSONObject(error.getErrorBody()).optString(activity.getString(R.string.message_key));
            } catch (org.json.JSONException notJson) {
                message = error.getErrorBody();
            }
        }
        if (!message.isEmpty()) {
            binding.codeResult.setText(message);
        }
        binding.codeResult.setVisibility(View.VISIBLE);
        binding.codeRedBorder.setVisibility(View.VISIBLE);
        binding.codeEditText.setHintTextColor(Color.RED);
        // The field is emptied so that the hint, now red, shows in place of the refused code.
        binding.codeEditText.getText().clear();
    }
}
