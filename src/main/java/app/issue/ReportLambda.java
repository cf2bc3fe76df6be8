/*
 * Starts a payment from the issue screen using the plan carried by the given PaywallScreen. The
 * plan id and product id are read from its planInfo, and each falls back to "" when planInfo or
 * that field is null. The activity's purchaseState is passed along as text.
 */
package app.issue;

import app.catalog.PaywallScreen;
import app.catalog.PlanInfo;

import com.belrinor.v2.issue.ui.IssueActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportLambda extends Lambda implements Function0 {
    public final IssueActivity activity;
    public final PaywallScreen $report;

    public ReportLambda(IssueActivity issueActivity, PaywallScreen paywallScreen) {
        super(0);
        this.activity = issueActivity;
        this.$report = paywallScreen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String planId;
        PaywallScreen paywallScreen = this.$report;
        PlanInfo planInfo = paywallScreen.planInfo;
        String productId = "";
        // A null planInfo gives "" for both ids, e.g. launchPayment("", state, "").
        if (planInfo == null || (planId = planInfo.planId) == null) {
            planId = productId;
        }
        IssueActivity issueActivity = this.activity;
        // String.valueOf turns the state into text whatever its declared type.
        String valueOf = String.valueOf(issueActivity.purchaseState);
        PlanInfo planInfo2 = paywallScreen.planInfo;
        if (planInfo2 != null) {
            String planProductId = planInfo2.productId;
            if (planProductId != null) {
                productId = planProductId;
            }
        }
        int i = IssueActivity.DEFAULT_VALUE;
        issueActivity.launchPayment(planId, valueOf, productId);
        return Unit.INSTANCE;
    }
}
