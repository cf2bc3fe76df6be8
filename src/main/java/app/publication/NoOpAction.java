package app.publication;

import ek.k_2;

import app.core.i_2;

import dk.a_2;

/**
 * Shared action that does nothing; reuse INSTANCE instead of creating new ones.
 */
public final class NoOpAction extends k_2 implements a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override // dk.a_2
    public final Object a() {
        return i_2.a;
    }
}
