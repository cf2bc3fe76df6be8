/*
 * Wraps a no-argument Kotlin callback around an IssueActivity and a PaywallScreen. Invoking it
 * reloads that activity's issue and returns Unit, so Kotlin code can take it wherever a () -> Unit
 * is expected.
 */
package actions;

import app.catalog.PaywallScreen;

import com.belrinor.v2.issue.ui.IssueActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The paywall's cancel choice (its cancelTitle): the dialog closes (LotteryDialog2.bindClick) and
 * the issue is loaded again, so the screen shows the access the server reports now.
 */
public final class CancelLambda extends Lambda implements Function0 {
    public final IssueActivity activity;
    public final PaywallScreen paywall;

    public CancelLambda(IssueActivity issueActivity, PaywallScreen paywallScreen) {
        // Arity 0 matches Function0's invoke, which takes no arguments.
        super(0);
        this.activity = issueActivity;
        this.paywall = paywallScreen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        IssueActivity.refreshIssue(this.activity, false, 3);
        return Unit.INSTANCE;
    }
}
