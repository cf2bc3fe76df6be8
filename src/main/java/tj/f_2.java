/*
 * Computes a value on first request from a stored Function0 and caches it, using double-checked
 * locking on c, which is the instance itself. Until a() succeeds, b holds
 * UNINITIALIZED_VALUE.INSTANCE. Afterwards b holds the result and the initializer reference is
 * cleared. Serialization replaces the object with a tj.a_2 holding the value, which forces the
 * computation first.
 */
package tj;

import kotlin.jvm.internal.Intrinsics;
import kotlin.UNINITIALIZED_VALUE;

import java.io.Serializable;

public final class f_2<T> implements Serializable {
    public kotlin.jvm.functions.Function0<? extends T> a;
    public final Object c;
    /**
     * Holds the sentinel UNINITIALIZED_VALUE.INSTANCE until computed; volatile lets the unlocked fast path see the
     * finished value.
     */
    public volatile Object b;

    public f_2(kotlin.jvm.functions.Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.a = initializer;
        this.b = UNINITIALIZED_VALUE.INSTANCE;
        this.c = this;
    }

    public final T a() {
        Object result;
        Object current = this.b;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        // Fast path: once b holds a result, no lock is taken.
        if (current != uninitialized) {
            return (T) current;
        }
        synchronized (this.c) {
            // b is read again under the lock because another thread may have finished the
            // computation while this one waited; without this re-check the initializer could run
            // twice.
            result = this.b;
            if (result == uninitialized) {
                kotlin.jvm.functions.Function0<? extends T> initializer = this.a;
                Intrinsics.checkNotNull(initializer);
                result = initializer.invoke();
                this.b = result;
                // Clearing the initializer releases whatever it captured. If invoke throws, b
                // stays unset and a is kept, so a later call tries again.
                this.a = null;
            }
        }
        return (T) result;
    }

    @Override
    public final String toString() {
        // Checks b directly so printing never triggers the computation.
        return this.b != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(a()) : "Lazy value not initialized yet.";
    }

    private final Object writeReplace() {
        return new a_2<>(a());
    }
}
