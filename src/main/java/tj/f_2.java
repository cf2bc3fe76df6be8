package tj;

import ek.j;
import ek.t;

import java.io.Serializable;

/**
 * Lazily computes a value once, guarded by a lock on this.
 */
public final class f_2<T> implements Serializable {
    public dk.a_2<? extends T> a;
    public final Object c;
    /**
     * Holds the sentinel t.j0 until computed; volatile lets the unlocked fast path see the
     * finished value.
     */
    public volatile Object b;

    public f_2(dk.a_2 initializer) {
        j.f(initializer, "initializer");
        this.a = initializer;
        this.b = t.j0;
        this.c = this;
    }

    public final T a() {
        Object result;
        Object current = this.b;
        t uninitialized = t.j0;
        if (current != uninitialized) {
            return (T) current;
        }
        synchronized (this.c) {
            result = this.b;
            // Rechecked under the lock so two racing threads never run the initializer twice.
            if (result == uninitialized) {
                dk.a_2<? extends T> initializer = this.a;
                j.c(initializer);
                result = initializer.a();
                this.b = result;
                // Drops the initializer once done; if it throws, a stays set and the next call
                // retries.
                this.a = null;
            }
        }
        return (T) result;
    }

    @Override
    public final String toString() {
        // Checking b first keeps toString from starting the computation.
        return this.b != t.j0 ? String.valueOf(a()) : "Lazy value not initialized yet.";
    }

    /**
     * Serializes as a tj.a_2 holding the value, forcing the computation first.
     */
    private final Object writeReplace() {
        return new a_2<>(a());
    }
}
