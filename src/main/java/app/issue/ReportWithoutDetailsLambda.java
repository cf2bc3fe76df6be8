/*
 * Starts a payment from the issue screen with the plan id and product id read straight from the
 * given PaywallScreen, together with the activity's purchaseState as text. No fallback is applied,
 * so either id is passed exactly as stored, null included.
 */
package app.issue;

import app.catalog.PaywallScreen;

import com.belrinor.v2.issue.ui.IssueActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportWithoutDetailsLambda extends Lambda implements Function0 {
    public final IssueActivity activity;
    public final PaywallScreen $report;

    public ReportWithoutDetailsLambda(IssueActivity issueActivity, PaywallScreen paywallScreen) {
        super(0);
        this.activity = issueActivity;
        this.$report = paywallScreen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        IssueActivity issueActivity = this.activity;
        String valueOf = String.valueOf(issueActivity.purchaseState);
        int i = IssueActivity.DEFAULT_VALUE;
        issueActivity.launchPayment(this.$report.planId, valueOf, this.$report.productId);
        return Unit.INSTANCE;
    }
}
