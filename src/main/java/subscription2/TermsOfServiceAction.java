/*
 * Opens the terms of service in the activity's web view, titled by a string resource and addressed
 * by a URL resource formatted with the stored locale.
 */
package subscription2;

import com.belrinor.R;
import com.belrinor.subscription.ui.SubscriptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.prefs.LocalePreferences;

public final class TermsOfServiceAction extends Lambda implements Function0 {

    public final SubscriptionActivity activity;

    public TermsOfServiceAction(SubscriptionActivity subscriptionActivity) {
        super(0);

        this.activity = subscriptionActivity;
    }

    /**
     * @return {@code Unit}
     */
    @Override
    public final Object invoke() {
        String string1 = this.activity.getString(R.string.terms_of_service);
        Intrinsics.checkNotNullExpressionValue(string1, "getString(R.string.terms_of_service)");

        // The locale is read from the LocalePreferences singleton on each click, so the URL
        // follows the language that is current at tap time.
        String string2 = this.activity.getString(R.string.terms_of_service_url, ((LocalePreferences) LocalePreferences.instance.getValue()).getLocale());
        Intrinsics.checkNotNullExpressionValue(string2, "getString(\n             …                        )");

        // The title and URL are passed to the same static web-view helper that the privacy policy
        // action uses.
        SubscriptionActivity.openWebView(this.activity, string1, string2);
        return Unit.INSTANCE;
    }
}
