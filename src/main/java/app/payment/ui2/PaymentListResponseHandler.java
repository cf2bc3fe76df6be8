/*
 * Parses a JSON reply into the activity's payment groups, replaces the activity's list and
 * refreshes its adapter once. On failure it hands the error's code and message to ApiError. In
 * both cases the loading indicator is hidden before anything else.
 */
package app.payment.ui2;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.R;
import com.belrinor.payment.ui.PaymentListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.error.ApiError;
import app.model.payment.PaymentGroup;
import app.model.payment.PaymentOption;

/**
 * Fills the payment list with the payment groups of the plan's reply: each entry of "data" has a
 * title, an icon and its "gateways" (title, image, gateway, option), shown in the server's order.
 */
public final class PaymentListResponseHandler implements JSONObjectRequestListener {

    public final PaymentListActivity activity;

    public PaymentListResponseHandler(PaymentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        activity.hideLoading();
        // A null reply or a missing data array leaves the list cleared and shown empty.
        JSONArray groups = response != null ? response.optJSONArray(activity.getString(R.string.data_key)) : null;
        // Clearing first keeps a repeated reply from duplicating groups.
        activity.items.clear();
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            // Entries that aren't objects are skipped; missing strings become "" through
            // optString.
            if (group == null) {
                continue;
            }
            ArrayList<PaymentOption> gateways = new ArrayList<>();
            // A group without gateways still appears, with an empty option list.
            JSONArray options = group.optJSONArray("gateways");
            for (int j = 0; options != null && j < options.length(); j++) {
                JSONObject option = options.optJSONObject(j);
                if (option != null) {
                    gateways.add(new PaymentOption(option.optString("title"), option.optString("image"), option.optString("gateway"), option.optString("option")));
                }
            }
            activity.items.add(new PaymentGroup(group.optString("title"), group.optString("icon"), gateways));
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(ANError error) {
        activity.hideLoading();
        String body = error.getErrorBody();
        // For example, the body {"message":"Plan expired"} gives "Plan expired"; a null body gives
        // "".
        new ApiError(error.getErrorCode(), body != null ? messageOf(body) : "", null);
    }

    private static String messageOf(String body) {
        try {
            return new JSONObject(body).optString("message");
        } catch (JSONException e) {
            // A body that isn't JSON, such as an HTML error page, yields an empty message.
            return "";
        }
    }
}
