/*
 * Stateless zero-argument callback that does nothing and returns Unit; PaymentResultHandler shares
 * its INSTANCE as the failure dialog's button listener.
 */
package app.payment.ui2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DismissAction extends Lambda implements Function0 {
    public static final DismissAction INSTANCE = new DismissAction();

    public DismissAction() {
        super(0);
    }

    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
