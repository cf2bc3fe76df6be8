/*
 * Click action for the unlimited-plan box that opens the payment list with the ids from the
 * screen's plan info rather than its top-level ids.
 */
package subscription2;

import com.belrinor.subscription.ui.SubscriptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.catalog.PaywallScreen;
import app.catalog.PlanInfo;

public final class SubscribeAction extends Lambda implements Function0 {

    public final SubscriptionActivity activity;
    public final PaywallScreen plan;

    public SubscribeAction(SubscriptionActivity subscriptionActivity, PaywallScreen paywallScreen) {
        super(0);

        this.activity = subscriptionActivity;
        this.plan = paywallScreen;
    }

    /**
     * @return {@code Unit}
     */
    @Override
    public final Object invoke() {
        PlanInfo planInfo = this.plan.planInfo;
        // Without plan info, or with null ids, both ids become empty strings and the payment list
        // is still opened with them.
        String plan_id = planInfo != null ? planInfo.planId : null;
        if (plan_id == null) {
            plan_id = "";
        }

        String product_id = planInfo != null ? planInfo.productId : null;
        if (product_id == null) {
            product_id = "";
        }

        SubscriptionActivity.openPaymentList(this.activity, plan_id, product_id);
        return Unit.INSTANCE;
    }
}
