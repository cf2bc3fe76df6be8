package app.base;

import ek.k_2;

public final class ResubscribeAction extends k_2 implements dk.a_2 {
    public final SubscriptionActivity2 host;

    public ResubscribeAction(SubscriptionActivity2 host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object a() {
        // Reads subscriptionType when invoked, so it sees the value the success response stored.
        SubscriptionActivity2 host = this.host;
        host.onSubscriptionTypeSet(host.subscriptionType);
        return tj.i_2.a;
    }
}
