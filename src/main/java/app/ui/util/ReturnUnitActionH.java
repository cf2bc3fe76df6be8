package app.ui.util;

import ek.k_2;

import dk.a_2;

import app.core.i_2;

public final class ReturnUnitActionH extends k_2 implements a_2 {
    public static final ReturnUnitActionH INSTANCE = new ReturnUnitActionH();

    public ReturnUnitActionH() {
        super(0);
    }

    /**
     * Does nothing and returns i_2.a; the shared INSTANCE holds no state.
     */
    public final Object a() {
        return i_2.a;
    }
}
