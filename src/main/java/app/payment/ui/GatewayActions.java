/*
 * Turns payment-gateway row callbacks into events on the default EventBus. A selected option posts
 * a GatewayOption, a confirmed option posts a GatewayChoice and a details request posts a
 * DetailsRequestedEvent, with each callback returning Unit.INSTANCE. The GatewayGroupHolder is
 * only null-checked before each post and is never read otherwise.
 */
package app.payment.ui;

import kotlin.jvm.internal.Intrinsics;

import app.link.DetailsRequestedEvent;
import app.link.GatewayChoice;
import app.link.GatewayOption;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

///////////////////////////////////////////////////////////////////////////
// GatewayActions
///////////////////////////////////////////////////////////////////////////
public final class GatewayActions implements GatewayAdapter.GatewayListener {

    public final GatewayGroupHolder navigator;
    public GatewayActions(GatewayGroupHolder navigator) {
        this.navigator = navigator;
    }

    @Override
    public final Unit onOptionSelected(String gateway, String option) {
        // Both strings must be non-null; they go into the event in gateway, option order.
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        Intrinsics.checkNotNullParameter(option, "option");
        GatewayGroupHolder navigator = this.navigator;
        // getClass() throws when navigator is null, so a missing holder stops the event from being
        // posted.
        navigator.getClass();
        EventBus.getDefault().post(new GatewayOption(gateway, option));
        return Unit.INSTANCE;
    }

    @Override
    public final Unit onOptionConfirmed(String gateway, String option){
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        Intrinsics.checkNotNullParameter(option, "option");
        GatewayGroupHolder navigator = this.navigator;
        navigator.getClass();
        EventBus.getDefault().post(new GatewayChoice(gateway, option));
        return Unit.INSTANCE;
    }

    @Override
    public final Unit onDetailsRequested() {
        GatewayGroupHolder navigator = this.navigator;
        navigator.getClass();
        EventBus.getDefault().post(new DetailsRequestedEvent());
        return Unit.INSTANCE;
    }

}
