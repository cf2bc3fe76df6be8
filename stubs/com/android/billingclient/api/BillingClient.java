// Stands in for Google Play Billing (com.android.billingclient:billing, not served here).
// No Play Store is reached: the client answers unpaid (setup reports BILLING_UNAVAILABLE, so no
// purchase can start). Only a test's own call to setTestStore offers a product; a purchase flow
// then ends as USER_CANCELED unless that call also gave a purchase token.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;

        private BillingResponseCode() {
        }
    }

    private static String storeSku;
    private static String storeToken;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: offers the product sku; a purchase of it succeeds with purchaseToken when that is not null. */
    public static void setTestStore(String sku, String purchaseToken) {
        storeSku = sku;
        storeToken = purchaseToken;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Calls the listener before returning, unlike the library, which binds to the Play service and
     * answers asynchronously.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = storeSku != null;
        stateListener.onBillingSetupFinished(BillingResult.of(ready ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE));
    }

    /**
     * Answers before returning, unlike the library's asynchronous query.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        if (!ready) {
            detailsListener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.BILLING_UNAVAILABLE), null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            if (sku.equals(storeSku)) {
                details.add(new SkuDetails(sku));
            }
        }
        detailsListener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.OK), details);
    }

    /**
     * Calls the purchases listener before returning and shows no purchase screen, unlike the
     * library, which opens the Play purchase flow and reports the result later.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResult.of(BillingResponseCode.BILLING_UNAVAILABLE);
        }
        if (params.skuDetails == null || !params.skuDetails.getSku().equals(storeSku)) {
            return BillingResult.of(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        if (storeToken == null) {
            listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED), null);
            return BillingResult.of(BillingResponseCode.USER_CANCELED);
        }
        try {
            JSONObject json = new JSONObject().put("productId", storeSku).put("purchaseToken", storeToken);
            listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK),
                    Collections.singletonList(new Purchase(json.toString(), "")));
        } catch (JSONException e) {
            return BillingResult.of(BillingResponseCode.DEVELOPER_ERROR);
        }
        return BillingResult.of(BillingResponseCode.OK);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Has no effect here.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
