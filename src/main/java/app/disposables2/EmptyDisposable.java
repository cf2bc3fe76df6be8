/*
 * Two disposables whose dispose does nothing. INSTANCE reports itself disposed, and NEVER never
 * does.
 */
package app.disposables2;

import io.reactivex.disposables.Disposable;

public enum EmptyDisposable implements Disposable {
    INSTANCE, NEVER;

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isDisposed() {
        return this == INSTANCE;
    }
}
