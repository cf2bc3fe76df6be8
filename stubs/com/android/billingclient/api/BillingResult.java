// Stand-in for Google Play Billing's result (com.android.billingclient:billing, not served here):
// a response code, 0 meaning OK.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
