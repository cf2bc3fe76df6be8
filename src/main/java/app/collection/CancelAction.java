/*
 * No-argument Kotlin callback, shared as one INSTANCE, that does nothing and returns Unit;
 * DownloadsActionHandler passes it as the warning dialog's dismiss listener.
 */
package app.collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelAction extends Lambda implements Function0 {

    public static final CancelAction INSTANCE = new CancelAction();

    public CancelAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
