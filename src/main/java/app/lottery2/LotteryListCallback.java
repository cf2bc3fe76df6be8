/*
 * Handles the reply to a JSON request for a list of promo entries owned by the activity. A
 * successful reply clears the activity's items and rebuilds them, one PromoItem per element of the
 * array under the data key. Missing strings become empty, and a PromoCode is attached only when
 * the entry has a participant object. The activity's adapter is notified after the loop. A failed
 * request instead opens the activity's description dialog, showing the server's message, or the
 * numeric error code when there is no error body.
 */
package app.lottery2;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.lottery.ui.LotteryListActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.androidnetworking.error.ANError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import promo2.PromoCode;
import promo2.PromoItem;

public final class LotteryListCallback implements JSONObjectRequestListener {

    public final LotteryListActivity activity;

    @Override
    public void onError(ANError response) throws JSONException {
        Intrinsics.checkNotNull(response);
        // Fallback text, for example an error code of 500 becomes "500", used only when the error
        // has no body.
        String message = String.valueOf(response.getErrorCode());
        String body = response.getErrorBody();
        if (body != null) {
            // A body that is not a JSON object is read as an empty one.
            // If message_key is missing, optString gives "", so the dialog opens with empty text.
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response.getErrorBody());
            } catch (JSONException e) {
                jsonObject = new JSONObject();
            }
            // The JSON key is read from a string resource, so the server field name is changed
            // there rather than here.
            String messageKey = activity.getString(R.string.message_key);
            message = jsonObject.optString(messageKey);
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(get…ng(R.string.message_key))");
        }
        String closeText = activity.getString(R.string.close);
        Intrinsics.checkNotNullExpressionValue(closeText, "getString(R.string.close)");
        activity.showDescriptionDialog(message, closeText, true);
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray dataArray;
        LotteryListActivity lotteryListActivity = activity;
        JSONArray array = null;
        try {
            // Cleared before parsing, so a reply with no data array leaves the list empty.
            lotteryListActivity.items.clear();
            if (response != null) {
                dataArray = response.optJSONArray(lotteryListActivity.getString(R.string.data_key));
            } else {
                dataArray = null;
            }
            if (dataArray != null) {
                array = dataArray;
            }
            // This early return skips the adapter notification, so the screen can keep showing the
            // rows that were just cleared.
            if (array == null) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                ArrayList<PromoItem> list = lotteryListActivity.items;
                JSONObject entry = array.optJSONObject(i);
                if (entry != null) {
                    // The value is discarded, but getInt still throws when id is absent or not
                    // numeric. That ends the whole parse: earlier entries stay in the list and the
                    // adapter is not notified.
                    entry.getInt("id");
                }
                String code = "";
                String title = entry != null ? entry.optString("title", "") : null;
                if (title == null) {
                    title = "";
                }
                String title2 = entry != null ? entry.optString("title2", "") : null;
                if (title2 == null) {
                    title2 = "";
                }
                String description = entry != null ? entry.optString("description", "") : null;
                if (description == null) {
                    description = "";
                }
                String imageUrl = entry != null ? entry.optString("image_url", "") : null;
                if (imageUrl == null) {
                    imageUrl = "";
                }
                String pageUrl = entry != null ? entry.optString("page_url", "") : null;
                if (pageUrl == null) {
                    pageUrl = "";
                }
                String deepLink = entry != null ? entry.optString("deep_link", "") : null;
                if (deepLink == null) {
                    deepLink = "";
                }
                String startDate = entry != null ? entry.optString("start_date", "") : null;
                if (startDate == null) {
                    startDate = "";
                }
                String endDate = entry != null ? entry.optString("end_date", "") : null;
                if (endDate == null) {
                    endDate = "";
                }
                // isNull is true both for a missing key and for a JSON null. An array element that
                // is not an object leaves entry null here, and checkNotNull then throws.
                Boolean noParticipant = entry != null ? Boolean.valueOf(entry.isNull("participant")) : null;
                Intrinsics.checkNotNull(noParticipant);
                PromoCode promoCode = null;
                if (!noParticipant.booleanValue()) {
                    // getJSONObject throws if participant holds something other than an object,
                    // such as a string.
                    JSONObject participant = entry.getJSONObject("participant");
                    String participantCode = participant != null ? participant.optString("code", "") : null;
                    if (participantCode != null) {
                        code = participantCode;
                    }
                    // A PromoCode is created whenever a participant exists, even one with an empty
                    // code; a null promoCode alone means no participant.
                    promoCode = new PromoCode(code);
                }
                list.add(new PromoItem(title, title2, description, imageUrl, pageUrl, deepLink, startDate, endDate, promoCode));
            }
            // The adapter must be assigned before any reply arrives, otherwise an
            // uninitialized-property exception is thrown.
            RecyclerView.Adapter adapter = lotteryListActivity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } catch (Throwable thrown) {
            // Any failure inside the parse, including a JSONException, leaves this method
            // unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public LotteryListCallback(LotteryListActivity lotteryListActivity) {
        this.activity = lotteryListActivity;
    }

    // Rethrows checked JSON errors without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
