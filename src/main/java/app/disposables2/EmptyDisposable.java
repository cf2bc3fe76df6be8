package app.disposables2;

import app.disposables.b_2;

/**
 * Holds nothing, so disposing either constant has no effect.
 */
public enum EmptyDisposable implements b_2 {
    INSTANCE, NEVER;

    @Override
    public final void a() {
    }
}
