/*
 * Opens the terms of service page in the issue screen's web view when invoked as a no-argument
 * function. The title is a plain string resource. The URL is a format resource filled with the
 * locale from the shared LocalePreferences instance, so the page follows the stored locale.
 */
package app.issue;

import com.belrinor.R;
import com.belrinor.v2.issue.ui.IssueActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.prefs.LocalePreferences;

public final class TermsOfServiceLambda extends Lambda implements Function0 {
    public final IssueActivity activity;

    public TermsOfServiceLambda(IssueActivity issueActivity) {
        super(0);
        this.activity = issueActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        IssueActivity issueActivity = this.activity;
        String string = issueActivity.getString(R.string.terms_of_service);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.terms_of_service)");
        // getString formats the resource with the locale as its only argument.
        String string2 = issueActivity.getString(R.string.terms_of_service_url, ((LocalePreferences) LocalePreferences.factory.get()).getLocale());
        Intrinsics.checkNotNullExpressionValue(string2, "getString(\n             …e()\n                    )");
        IssueActivity.openWebView(issueActivity, string, string2);
        // Unit is returned to satisfy the function's Object result.
        return Unit.INSTANCE;
    }
}
