package app.disposables2;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * DISPOSED is stored in a reference to mark it closed; disposing the marker itself does nothing.
 */
public enum DisposedState implements Disposable {
    DISPOSED;

    public static void dispose(final AtomicReference<Disposable> atomicReference) {
        final Disposable disposable = atomicReference.get();
        final DisposedState itself = DISPOSED;

        // A reference that is already closed is left alone.
        if (disposable != itself) {
            // getAndSet hands the previous value to exactly one caller, so it is disposed at most
            // once even when threads race.
            final Disposable disposable2 = atomicReference.getAndSet(itself);
            if (disposable2 != itself && disposable2 != null) {
                disposable2.dispose();
            }
        }
    }

    /**
     * Swaps in the new disposable without disposing the old one; fails and
     * disposes the new one if the reference is already disposed.
     */
    public static boolean replace(final AtomicReference<Disposable> atomicReference, final Disposable disposable) {
        Disposable disposable2;
        do {
            disposable2 = atomicReference.get();
            if (disposable2 == DISPOSED) {
                if (disposable != null) {
                    disposable.dispose();
                }

                return false;
            }
        } while (!atomicReference.compareAndSet(disposable2, disposable));

        return true;
    }

    /**
     * Stores disposable only into an empty slot. If the slot is taken, the new value is disposed,
     * and unless the slot holds DISPOSED a ProtocolViolationException goes to RxJavaPlugins.onError.
     */
    public static boolean setOnce(final AtomicReference<Disposable> atomicReference, final Disposable disposable) {
        if (disposable != null){
            boolean c;
            do {
                if (atomicReference.compareAndSet(null, disposable)) {
                    c = true;
                    break;
                }

                // Retries only if the slot went back to null between the failed swap and this
                // read.
                if(atomicReference.get() != null) {
                    c = false;
                    break;
                }
            } while(true);

            if(!c) {
                disposable.dispose();
                if(atomicReference.get() != DISPOSED)
                    RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
                return false;
            } else {
                return true;
            }
        } else {
            // A null disposable throws before the reference is touched.
            throw new NullPointerException("d is null");
        }
    }

    @Override
    public final void dispose()
    {
    }

    @Override
    public final boolean isDisposed()
    {
        return true;
    }
}
