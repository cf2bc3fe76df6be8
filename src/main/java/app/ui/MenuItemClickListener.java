/*
 * Starts a subscription purchase once the billing library returns product details. It shows an
 * item-unavailable message instead when the query failed, found nothing, or the host has no
 * billing client.
 */
package app.ui;

import java.util.List;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.belrinor.R;

import app.base.SubscriptionActivity2;

/**
 * Receives the subscription details that PurchaseResultHandler queries (kind 25) and starts the
 * purchase flow for the first product found; the purchase itself reaches host.onPurchasesUpdated.
 */
public final class MenuItemClickListener implements SkuDetailsResponseListener {
    public final SubscriptionActivity2 host;

    public MenuItemClickListener(SubscriptionActivity2 host, int kind) {
        this.host = host;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Response code 0 is the billing library's OK. Any other code, a null or empty list, or a
        // missing client all lead to the same message.
        if (billingResult.getResponseCode() != 0 || skuDetailsList == null || skuDetailsList.isEmpty() || host.billingClient == null) {
            SubscriptionActivity2.showMessage(host, host.getString(R.string.item_unavailable));
            return;
        }
        // Only the first SkuDetails is bought; the rest of the list is ignored.
        host.billingClient.launchBillingFlow(host, BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());
    }
}
