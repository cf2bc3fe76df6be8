/*
 * Handles plan deep links by posting each one as a DeepLink event on the default EventBus and
 * returning Unit, as PlanListener requires.
 */
package subscription;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.link.DeepLink;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public final class SubscriptionDeepLinkListener implements SubscriptionPlanAdapter.PlanListener {
    @NotNull
    @Override
    public final Unit onPlanDeepLink(@NotNull String deepLink) {
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");

        EventBus.getDefault().post(new DeepLink(deepLink));
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
