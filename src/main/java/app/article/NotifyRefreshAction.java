/*
 * Kotlin no-argument function that calls onAction on the owning HomeFragment's listener, reading
 * the listener at invoke time. With no listener set it does nothing, and it returns Unit.
 */
package app.article;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotifyRefreshAction extends Lambda implements Function0 {
    public final HomeFragment owner;

    @Override
    public final Object invoke() {
        HomeFragment.OnListener listener4 = this.owner.listener;
        if (listener4 != null) {
            listener4.onAction();
        }
        return Unit.INSTANCE;
    }

    public NotifyRefreshAction(HomeFragment owner) {
        super(0);
        this.owner = owner;
    }
}
