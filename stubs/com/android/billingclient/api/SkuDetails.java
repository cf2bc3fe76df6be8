// Stands in for Google Play Billing (com.android.billingclient:billing, not served here).
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    /**
     * Takes the bare sku; the library parses JSON.
     */
    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
