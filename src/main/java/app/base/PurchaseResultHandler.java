/*
 * Handles the billing client's connection events on behalf of the SubscriptionActivity2 held in
 * host. A disconnect, or setup response code 3, opens the payment-not-available dialog. A
 * successful setup (code 0) asks the host's billing client for subscription details of the single
 * SKU given at construction. Other known codes pick a localized message that is shown through
 * SubscriptionActivity2.showMessage, and unknown codes do nothing.
 */
package app.base;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.ui.MenuItemClickListener;
import views.ViewFinder;

public final class PurchaseResultHandler implements BillingClientStateListener {
    /**
     * Suffix appended to a fixed package prefix to build the product id queried once setup
     * succeeds.
     */
    public final String sku;
    public final SubscriptionActivity2 host;

    @Override
    public final void onBillingServiceDisconnected() {
        // A dropped connection is reported the same way as response code 3. Both pass true as the
        // dialog's third argument, whereas showMessage passes false.
        SubscriptionActivity2 host = this.host;
        String string = host.getString(R.string.payment_not_available);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.payment_not_available)");
        String string2 = host.getString(R.string.close);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.close)");
        host.showDescriptionDialog(string, string2, true);
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        String str;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // The cases match BillingClient.BillingResponseCode values. Codes 0 and 3 handle
        // themselves and return. Every other listed code only chooses a string and breaks to the
        // shared showMessage call after the switch.
        int i = billingResult.getResponseCode();
        SubscriptionActivity2 host = this.host;
        switch (i) {
            case -3:
                str = host.getString(R.string.service_timeout);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.service_timeout)");
                break;
            case -2:
                str = host.getString(R.string.feature_not_supported);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.feature_not_supported)");
                break;
            case -1:
                str = host.getString(R.string.service_disconnected);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.service_disconnected)");
                break;
            case 0:
                // Connected: query the subscription details for this SKU
                ArrayList arrayList = new ArrayList(ViewFinder.findAll("com.belrinor." + this.sku));
                // If the host has no billing client yet, no details are requested and no message
                // is shown.
                BillingClient billingClient = host.billingClient;
                if (billingClient != null) {
                    MenuItemClickListener detailsListener = new MenuItemClickListener(host, 25);
                    // The type "subs" limits the query to subscription products. The results
                    // arrive asynchronously in the listener built with the host.
                    billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(arrayList).setType("subs").build(), detailsListener);
                }
                // Returning here skips showMessage, since success needs no message.
                return;
            case 1:
                str = host.getString(R.string.user_canceled);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.user_canceled)");
                break;
            case 2:
                str = host.getString(R.string.service_unavailable);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.service_unavailable)");
                break;
            case 3:
                String string = host.getString(R.string.payment_not_available);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.payment_not_available)");
                String string2 = host.getString(R.string.close);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.close)");
                host.showDescriptionDialog(string, string2, true);
                return;
            case 4:
                str = host.getString(R.string.item_unavailable);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.item_unavailable)");
                break;
            case 5:
                str = host.getString(R.string.developer_error);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.developer_error)");
                break;
            case 6:
                str = host.getString(R.string.error);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.error)");
                break;
            case 7:
                str = host.getString(R.string.item_already_owned);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.item_already_owned)");
                break;
            case 8:
                str = host.getString(R.string.item_not_owned);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.item_not_owned)");
                break;
            // Codes outside -3..8 are ignored without feedback.
            default:
                return;
        }
        // For example, code 7 reaches this line with the item_already_owned text.
        SubscriptionActivity2.showMessage(host, str);
    }

    public PurchaseResultHandler(SubscriptionActivity2 subscriptionActivity2, String str) {
        this.sku = str;
        this.host = subscriptionActivity2;
    }
}
