/*
 * Lazily creates a single T from a creator function. initialize runs the creator once, with
 * double-checked locking, and then drops it. The getters only read the stored instance and fail
 * until initialize has run. Every alias delegates to one of these two paths.
 */
package common;

import kotlin.jvm.functions.Function1;

/**
 * Holds the one instance of a preference class. The application creates it once with
 * initialize(context); every later get (under any of its spellings) returns that instance.
 */
public class SingletonHolder<T, A> {
    private Function1<? super A, ? extends T> creator;
    /**
     * The field is volatile so that a thread reading it outside the lock sees a fully built
     * instance.
     */
    private volatile T instance;

    public SingletonHolder(Function1<? super A, ? extends T> creator) {
        this.creator = creator;
    }

    /** Creates the instance from arg on the first call; later calls return it unchanged. */
    public final T initialize(A arg) {
        // This fast path takes no lock once the instance exists.
        T current = this.instance;
        if (current != null) {
            return current;
        }
        synchronized (this) {
            // The check is repeated inside the lock because two threads can both pass the first
            // check. Only the first of them runs the creator.
            if (this.instance == null) {
                this.instance = this.creator.invoke(arg);
                // The creator is released after its single use. Later arguments are ignored:
                // initialize(a) and then initialize(b) both return the instance made from a.
                this.creator = null;
            }
            return this.instance;
        }
    }

    /**
     * Both create(A) and createInstance(A) are aliases of initialize; the no-argument aliases
     * below delegate to getInstance.
     */
    public final T create(A arg) {
        return initialize(arg);
    }

    public final T createInstance(A arg) {
        return initialize(arg);
    }

    /** The instance; throws IllegalStateException before initialize has run. */
    public final T getInstance() {
        T current = this.instance;
        if (current == null) {
            throw new IllegalStateException("Not initialized: call initialize(context) first");
        }
        return current;
    }

    public final T get() {
        return getInstance();
    }

    public final T a() {
        return getInstance();
    }

    public final T getValue() {
        return getInstance();
    }

    public final T create() {
        return getInstance();
    }
}
