/*
 * Opens the privacy policy in the activity's web view, titled by a string resource and addressed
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

public final class PrivacyPolicyAction extends Lambda implements Function0 {

    public final SubscriptionActivity activity;

    public PrivacyPolicyAction(SubscriptionActivity subscriptionActivity) {
        super(0);

        this.activity = subscriptionActivity;
    }

    /**
     * @return {@code Unit}
     */
    @Override
    public final Object invoke() {
        String string1 = this.activity.getString(R.string.privacy_policy);
        Intrinsics.checkNotNullExpressionValue(string1, "getString(R.string.privacy_policy)");

        // The locale comes from the LocalePreferences singleton at click time, so a language
        // change made before the tap is reflected in the URL.
        String string2 = this.activity.getString(R.string.privacy_policy_url, ((LocalePreferences) LocalePreferences.instance.getValue()).getLocale());
        Intrinsics.checkNotNullExpressionValue(string2, "getString(\n             …                        )");

        // openWebView is a static helper on SubscriptionActivity that takes the activity, title
        // and URL in that order.
        SubscriptionActivity.openWebView(this.activity, string1, string2);
        return Unit.INSTANCE;
    }
}
