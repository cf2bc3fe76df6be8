package app.ui.util;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ReturnUnitActionB extends Lambda implements Function0 {
    public static final ReturnUnitActionB INSTANCE = new ReturnUnitActionB();

    public ReturnUnitActionB() {
        super(0);
    }

    /**
     * Does nothing and returns Unit.INSTANCE; the shared INSTANCE holds no state.
     */
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
