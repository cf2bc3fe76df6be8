package app.payment.ui2;

import ek.k_2;

import dk.a_2;

import app.core.i_2;

public final class DismissAction extends k_2 implements a_2 {
    public static final DismissAction INSTANCE = new DismissAction();

    public DismissAction() {
        super(0);
    }

    /**
     * Does nothing; it is used as the warning dialog's button action.
     */
    public final Object a() {
        return i_2.a;
    }
}
