/*
 * Zero-argument Kotlin function that calls the host's onSubscriptionTypeSet with the host's
 * current subscriptionType. SubscriptionCallback attaches it to the success dialog's button.
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public final class ResubscribeAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final SubscriptionActivity2 host;

    public ResubscribeAction(SubscriptionActivity2 host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        SubscriptionActivity2 host = this.host;
        host.onSubscriptionTypeSet(host.subscriptionType);
        return kotlin.Unit.INSTANCE;
    }
}
