// Stand-in for Google Play Billing's purchase listener (com.android.billingclient:billing, not
// served here). Nothing calls it on its own: without Play there is never a purchase.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
