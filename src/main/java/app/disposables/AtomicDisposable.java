/*
 * Runs a stored Runnable at most once on dispose, keeping it in the atomic reference itself; a
 * null reference marks the object as disposed.
 */
package app.disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

public abstract class AtomicDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    public AtomicDisposable(Runnable action) {
        // The action is stored unchecked as T, so a null action gives an instance that is already
        // disposed.
        super((T) action);
    }

    @Override // app.disposables.Disposable
    public final void dispose() {
        if (get() != null) {
            // getAndSet lets only one of several racing callers receive the action, so only that
            // caller runs it.
            Object andSet = getAndSet(null);
            if (andSet != null) {
                ((Runnable) andSet).run();
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
