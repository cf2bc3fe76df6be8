/*
 * Click action for the paywall subscribe button that opens the payment list with the screen's
 * top-level plan and product ids, with no condition.
 */
package subscription2;

import com.belrinor.subscription.ui.SubscriptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.catalog.PaywallScreen;

public final class PlanPurchaseAction extends Lambda implements Function0 {

    public final SubscriptionActivity activity;
    public final PaywallScreen plan;

    public PlanPurchaseAction(SubscriptionActivity subscriptionActivity, PaywallScreen paywallScreen) {
        super(0);

        this.activity = subscriptionActivity;
        this.plan = paywallScreen;
    }

    /**
     * @return {@code Unit}
     */
    @Override
    public final Object invoke() {
        // The ids are read from the screen object when clicked, not stored by this action at
        // construction.
        SubscriptionActivity.openPaymentList(this.activity, this.plan.planId, this.plan.productId);
        return Unit.INSTANCE;
    }
}
