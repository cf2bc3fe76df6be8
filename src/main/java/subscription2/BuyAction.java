/*
 * Click action for the paywall dialog's cancel-title text that opens the payment list for the
 * screen's top-level plan and product ids.
 */
package subscription2;

import com.belrinor.R;
import com.belrinor.subscription.ui.SubscriptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.catalog.PaywallScreen;

public final class BuyAction extends Lambda implements Function0 {

    public final SubscriptionActivity activity;
    public final PaywallScreen plan;

    /**
     * Holds the activity to open from and the screen whose title and ids are read at click time.
     */
    public BuyAction(SubscriptionActivity subscriptionActivity, PaywallScreen paywallScreen) {
        super(0);

        this.plan = paywallScreen;
        this.activity = subscriptionActivity;
    }

    /**
     * @return {@code Unit}
     */
    @Override
    public final Object invoke() {
        // The cancel button acts as a purchase button when its title is the "buy" text
        if (Intrinsics.areEqual(this.plan.cancelTitle, this.activity.getString(R.string.buy))) {
            // When the title is anything else, the tap does nothing and only Unit is returned.
            SubscriptionActivity.openPaymentList(this.activity, this.plan.planId, this.plan.productId);
        }

        return Unit.INSTANCE;
    }
}
