/*
 * Wraps an outcome that is either a success value or a failure. A failure is stored as an instance
 * of the nested a_2 holding a Throwable, and any other object, null included, counts as a success.
 * The static a extracts the Throwable of a failure. toString, equals and hashCode all work on the
 * wrapped object.
 */
package tj;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class e_2<T> implements Serializable {
    public final Object a;

    public e_2(Object value) {
        this.a = value;
    }

    public static final Throwable a(Object obj) {
        // Inside this class a_2 names the nested failure class, not tj.a_2, so this returns the
        // stored Throwable for a failure and null for any success.
        return obj instanceof a_2 ? ((a_2) obj).a : null;
    }

    @Override
    public String toString() {
        Object value = this.a;
        if (value instanceof a_2) {
            return ((a_2) value).toString();
        }
        // For example, wrapping 5 prints "Success(5)", while a failure prints through the nested
        // class as "Failure(...)".
        return "Success(" + value + ")";
    }

    @Override
    public int hashCode() {
        Object value = this.a;
        // A null success value hashes to 0.
        if (value == null) {
            return 0;
        }
        return value.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof e_2) && Intrinsics.areEqual(this.a, ((e_2) obj).a);
    }

    public static final class a_2 implements Serializable {
        public final Throwable a;

        public a_2(Throwable th) {
            // A failure must hold a non-null Throwable, which lets hashCode call it directly.
            Intrinsics.checkNotNullParameter(th, "exception");
            this.a = th;
        }

        @Override
        public boolean equals(Object obj) {
            return (obj instanceof a_2) && Intrinsics.areEqual(this.a, ((a_2) obj).a);
        }

        @Override
        public int hashCode() {
            return this.a.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + this.a + ")";
        }
    }
}
