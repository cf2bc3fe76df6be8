package app.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.t;
import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.ui.MenuItemClickListener;
import views.ViewFinder;
import y7.e4_2;

/**
 * Turns a billing setup result into a user message, or on success queries subscription details for
 * the SKU.
 */
public final class PurchaseResultHandler implements h3.a_2 {
    public final String sku;
    public final SubscriptionActivity2 host;

    /**
     * Shows the same payment-not-available dialog as result code 3, with the flag set to true.
     */
    @Override
    public final void b() {
        SubscriptionActivity2 host = this.host;
        String string = host.getString(R.string.payment_not_available);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.payment_not_available)");
        String string2 = host.getString(R.string.close);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.close)");
        host.showDescriptionDialog(string, string2, true);
    }

    @Override
    public final void a(c_2 billingResult) {
        String str;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int i = billingResult.a;
        SubscriptionActivity2 host = this.host;
        // Codes -3 to 8 are handled; any other code returns without showing anything.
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
                a_2 billingClient = host.billingClient;
                // With no billing client, code 0 ends without any message.
                if (billingClient != null) {
                    MenuItemClickListener detailsListener = new MenuItemClickListener(host, 25);
                    // If billingClient.B() is false, the listener gets d_2.h and a null list
                    // instead of a query.
                    if (!billingClient.B()) {
                        ql.g_2 logger = billingClient.p;
                        c_2 result = d_2.h;
                        logger.n(i7.a_2.a0(2, 8, result));
                        detailsListener.h(result, (List) null);
                        return;
                    }
                    if (!TextUtils.isEmpty("subs")) {
                        // Listener callbacks go to the current thread's Looper when it has one,
                        // otherwise to billingClient.c.
                        if (billingClient.D(new e4_2(billingClient, "subs", arrayList, detailsListener), 30000L,
                                new h3.j(0, billingClient, detailsListener),
                                Looper.myLooper() == null ? billingClient.c : new Handler(Looper.myLooper())) != null) {
                            // A non-null return ends here; detailsListener is not called directly.
                            return;
                        }
                        c_2 result;
                        // When scheduling returns null, billingClient.a of 0 or 3 selects d_2.h,
                        // any other value d_2.f.
                        if (billingClient.a == 0 || billingClient.a == 3) {
                            result = d_2.h;
                        } else {
                            result = d_2.f;
                        }
                        ql.g_2 logger = billingClient.p;
                        logger.n(i7.a_2.a0(25, 8, result));
                        detailsListener.h(result, (List) null);
                        return;
                    } else {
                        t.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        c_2 result = d_2.d;
                        billingClient.p.n(i7.a_2.a0(49, 8, result));
                        detailsListener.h(result, (List) null);
                        return;
                    }
                }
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
                // Unlike the other codes, this calls showDescriptionDialog with the flag true
                // instead of showMessage.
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
            default:
                return;
        }
        SubscriptionActivity2.showMessage(host, str);
    }

    public PurchaseResultHandler(SubscriptionActivity2 subscriptionActivity2, String str) {
        this.sku = str;
        this.host = subscriptionActivity2;
    }
}
