package app.payment.ui;

import kotlin.jvm.internal.Intrinsics;

import app.link.DetailsRequestedEvent;
import app.link.GatewayChoice;
import app.link.GatewayOption;

import ql.b_2;

import app.core.i_2;

///////////////////////////////////////////////////////////////////////////
// GatewayActions
///////////////////////////////////////////////////////////////////////////
public final class GatewayActions implements GatewayAdapter.GatewayListener {

    public final GatewayGroupHolder navigator;
    /**
     * The holder is stored only so each callback can check it before passing its event on.
     */
    public GatewayActions(GatewayGroupHolder navigator) {
        this.navigator = navigator;
    }

    @Override
    public final i_2 onOptionSelected(String gateway, String option) {
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        Intrinsics.checkNotNullParameter(option, "option");
        GatewayGroupHolder navigator = this.navigator;
        navigator.getClass();
        // A new GatewayOption is built for each selection; nothing is cached.
        b_2.b().f(new GatewayOption(gateway, option));
        return i_2.a;
    }

    @Override
    public final i_2 onOptionConfirmed(String gateway, String option){
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        Intrinsics.checkNotNullParameter(option, "option");
        GatewayGroupHolder navigator = this.navigator;
        // getClass() throws NullPointerException when navigator is null, before the event is
        // created.
        navigator.getClass();
        b_2.b().f(new GatewayChoice(gateway, option));
        return i_2.a;
    }

    @Override
    public final i_2 onDetailsRequested() {
        GatewayGroupHolder navigator = this.navigator;
        navigator.getClass();
        // This event carries no data; only its type tells callers what happened.
        b_2.b().f(new DetailsRequestedEvent());
        return i_2.a;
    }

}
