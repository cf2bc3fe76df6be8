/*
 * Fills the MoreMenuFragment's message view from a fetched reply and hides its loading state on
 * both success and error. Only the first element of the reply's data array is used, and its body
 * text goes into the view.
 */
package app.article;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import kotlin.jvm.internal.Intrinsics;
import com.androidnetworking.error.ANError;
import binding.FragmentMoreMenuBinding;

import com.belrinor.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback class which receives latest message.
 */
public final class MessageResultCallback implements JSONObjectRequestListener {

    @Override
    public final void  onResponse(final JSONObject response) {
        // hideLoading runs first, even when the response is null or has no data array.
        final MoreMenuFragment thiz=owner;
        thiz.hideLoading();
        final JSONArray dataArray;
        if (response != null) {
            dataArray = response.optJSONArray(thiz.getString(R.string.data_key));
        } else {
            dataArray=null;
        }
        // With no data array, the view keeps its previous text.
        if (dataArray != null) {
            JSONObject newSimpleObject = dataArray.optJSONObject(0);
            // An empty data array, or a first element that is not an object, falls back to an
            // empty object, so the body read below is empty and the view is cleared.
            if (newSimpleObject == null) {
                newSimpleObject = new JSONObject();
            }
            newSimpleObject.optString("id");
            newSimpleObject.optString("title");
            newSimpleObject.optString("deep_link");
            newSimpleObject.optBoolean("read");
            newSimpleObject.optString("created_at");
            newSimpleObject.optString("subtitle");
            String messageBody = newSimpleObject.optString("body");
            if (messageBody == null) {
                messageBody = "";
            }

            newSimpleObject.optString("image_url");
            final FragmentMoreMenuBinding binding = thiz.binding;
            Intrinsics.checkNotNull(binding);
            binding.messageView.setText(messageBody);
        }

    }

    @Override
    public final void  onError(ANError error) {
        // An error only ends the loading state and leaves the message view as it was.
        owner.hideLoading();
    }

    public MessageResultCallback(final MoreMenuFragment owner) {
        this.owner = owner;
    }

    public final MoreMenuFragment owner;
}
