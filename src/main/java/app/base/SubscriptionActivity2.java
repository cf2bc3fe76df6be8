/*
 * Abstract activity that owns the billing client and receives purchase updates from it. For each
 * purchase in a successful update, it shows loading and sends the purchase token in a PUT request
 * to the configured store URL. SubscriptionCallback then stores the returned type in
 * subscriptionType, and its dialog button passes that type to onSubscriptionTypeSet. Subclasses
 * override onSubscriptionTypeSet to react; the base version only checks that its argument is
 * non-null.
 */
package app.base;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

import app.api.ApiClient;
import config.ApiConfig;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.List;

public abstract class SubscriptionActivity2 extends BaseActivity implements PurchasesUpdatedListener {
    /**
     * PurchaseResultHandler reads this field after setup. It is not assigned here, so it must be
     * set before setup finishes or no details are queried.
     */
    public BillingClient billingClient;
    public int purchaseState;
    /**
     * Starts empty and is overwritten by SubscriptionCallback.onResponse before ResubscribeAction
     * reads it.
     */
    public String subscriptionType = "";

    /**
     * Shared message path for billing results. It passes false as the dialog's third argument.
     */
    public static final void showMessage(SubscriptionActivity2 subscriptionActivity2, String str) {
        String string = subscriptionActivity2.getString(R.string.close);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.close)");
        subscriptionActivity2.showDescriptionDialog(str, string, false);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Intrinsics.checkNotNullParameter(billingResult, "p0");
        // Non-OK results and null purchase lists are dropped without any message.
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : list) {
                String optString = purchase.getPurchaseToken();
                Intrinsics.checkNotNullExpressionValue(optString, "purchase.purchaseToken");
                showLoading();
                HashMap hashMap = MapsKt.hashMapOf(new Pair(getString(R.string.purchase_token_key), optString));
                SubscriptionCallback subscriptionCallback = new SubscriptionCallback(this);
                // ApiClient.instance is created lazily on first use, then read as ApiConfig to
                // obtain playstoreUrl.
                if (ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient();
                }
                ApiConfig apiConfig = ApiClient.instance;
                if (apiConfig != null) {
                    // Each purchase gets its own request and its own callback. The parameter map
                    // holds one entry whose key is a string resource.
                    ApiClient.createPutWithParams(apiConfig.playstoreUrl, "h", hashMap).getAsJSONObject(subscriptionCallback);
                }
            }
        }
    }

    public void onSubscriptionTypeSet(String mSubscriptionType) {
        Intrinsics.checkNotNullParameter(mSubscriptionType, "mSubscriptionType");
    }
}
