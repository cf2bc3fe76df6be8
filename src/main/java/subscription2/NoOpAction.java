/*
 * Kotlin Function0 that does nothing and returns Unit; the shared INSTANCE is bound to the paywall
 * dialog's close button.
 */
package subscription2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    final public static NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    /**
     * @return {@code Unit}
     */
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
