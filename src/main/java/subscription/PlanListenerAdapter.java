/*
 * Bridges the details-row listener to the plan-level listener. onDetailDeepLink passes the deep
 * link to SubscriptionPlanAdapter.PlanListener when one was given, does nothing otherwise, and
 * returns Unit either way.
 */
package subscription;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PlanListenerAdapter implements PlanDetailsAdapter.DetailsListener {

    public final SubscriptionPlanAdapter.PlanListener listener;

    @NotNull
    @Override
    public final Unit onDetailDeepLink(@NotNull String deeplink) {
        Intrinsics.checkNotNullParameter(deeplink, "deeplink");
        SubscriptionPlanAdapter.PlanListener listener = this.listener;
        if (listener != null) {
            listener.onPlanDeepLink(deeplink);
        }

        Unit unit = Unit.INSTANCE;
        return unit;
    }

    public PlanListenerAdapter(SubscriptionPlanAdapter.PlanListener listener) {
        this.listener = listener;
    }
}
