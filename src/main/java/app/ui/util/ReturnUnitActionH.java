package app.ui.util;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ReturnUnitActionH extends Lambda implements Function0 {
    public static final ReturnUnitActionH INSTANCE = new ReturnUnitActionH();

    public ReturnUnitActionH() {
        super(0);
    }

    /**
     * Does nothing and returns Unit.INSTANCE; the shared INSTANCE holds no state.
     */
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
