/*
 * Groups disposables under one owner and disposes them all together. Each add, removal and dispose
 * first checks the volatile disposed flag without a lock, then takes the object's monitor and
 * checks it again. Once disposed is set, every later add disposes its argument at once and returns
 * false, and removals report false. Dispose detaches the container inside the lock and disposes
 * the items outside it, so their dispose code never runs while the monitor is held. test removes
 * an item without disposing it; removeAndDispose removes it and then disposes it.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.disposables2.DisposalPredicate;

/**
 * kind 0 keeps items in an open-addressing OpenHashSet; other kinds keep them in a LinkedList.
 * resources is created on the first add and nulled on dispose, and is never refilled after that.
 */
public final class DisposableCollection implements Disposable, DisposalPredicate {
    /**
     * Fixes the backing container for the object's whole life; every method casts resources
     * according to it, so the two layouts are never mixed.
     */
    public final int kind;
    public Object resources;
    /**
     * Volatile so the first unlocked check in each method sees a dispose done on another thread;
     * it only ever changes from false to true.
     */
    public volatile boolean disposed;

    public DisposableCollection(int kind) {
        this.kind = kind;
    }

    /**
     * List-backed add for every kind other than 0. The LinkedList keeps duplicates, so adding the
     * same item twice stores it twice.
     */
    private boolean addIfNotDisposed(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    List list = (List) this.resources;
                    if (list == null) {
                        list = new LinkedList();
                        this.resources = list;
                    }
                    list.add(disposable);
                    return true;
                }
            }
        }
        // Reached when the collection is already disposed: the late item is disposed right away on
        // the caller's thread instead of being kept.
        disposable.dispose();
        return false;
    }

    /**
     * List-backed removal. List.remove drops only the first equal element, so an item added twice
     * is still present once afterwards. The removed item is not disposed here.
     */
    private boolean removeIfPresent(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("Disposable item is null");
        }
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            List list = (List) this.resources;
            return list != null && list.remove(disposable);
        }
    }

    /**
     * List-backed dispose: sets disposed and detaches the list under the lock, then disposes the
     * detached items without holding the monitor.
     */
    private void disposeAll() {
        List<Disposable> list;
        if (this.disposed) {
            return;
        }
        synchronized (this) {
            if (!this.disposed) {
                this.disposed = true;
                list = (List) this.resources;
                this.resources = null;
            } else {
                // Another thread set disposed between the two checks and already owns the items,
                // so nothing is disposed here.
                list = null;
            }
        }
        if (list != null) {
            ArrayList errors = null;
            // Every item is disposed even if some throw. Each failure is passed to Exceptions.throwIfFatal and
            // collected.
            for (Disposable disposable : list) {
                try {
                    disposable.dispose();
                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);
                    if (errors == null) {
                        errors = new ArrayList();
                    }
                    errors.add(error);
                }
            }
            // A single failure is rethrown through ExceptionHelper.wrapOrThrow; two or more are thrown together as
            // CompositeException.
            if (errors != null) {
                if (errors.size() != 1) {
                    throw new CompositeException(errors);
                }
                throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
            }
        }
    }

    @Override // app.disposables.Disposable
    public void dispose() {
        OpenHashSet<Disposable> hashSet;
        switch (this.kind) {
            // Same sequence as disposeAll, but over the OpenHashSet.
            case 0:
                if (this.disposed) {
                    return;
                }
                synchronized (this) {
                    if (this.disposed) {
                        return;
                    }
                    this.disposed = true;
                    hashSet = (OpenHashSet<Disposable>) this.resources;
                    this.resources = null;
                }
                if (hashSet != null) {
                    ArrayList errors = null;
                    // The instanceof check also skips any null slot in the returned key array.
                    for (Object obj : hashSet.keys()) {
                        if (obj instanceof Disposable) {
                            try {
                                ((Disposable) obj).dispose();
                            } catch (Throwable error) {
                                Exceptions.throwIfFatal(error);
                                if (errors == null) {
                                    errors = new ArrayList();
                                }
                                errors.add(error);
                            }
                        }
                    }
                    if (errors != null) {
                        if (errors.size() != 1) {
                            throw new CompositeException(errors);
                        }
                        throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                    }
                    return;
                }
                return;
            default:
                disposeAll();
                return;
        }
    }

    /**
     * Removes the item without disposing it and returns whether it was there. It returns false
     * once the collection is disposed or before anything was added, and a null argument throws
     * NullPointerException for both kinds.
     */
    @Override // app.disposables2.DisposalPredicate
    public boolean test(Disposable disposable) {
        switch (this.kind) {
            case 0: {
                if (disposable == null) {
                    throw new NullPointerException("disposables is null");
                }
                // disposed is read once here, and the locked block checks it again because dispose
                // may run between that read and taking the lock.
                boolean isDisposed = this.disposed;
                boolean removed = false;
                if (!isDisposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            OpenHashSet<Disposable> hashSet = (OpenHashSet<Disposable>) this.resources;
                            if (hashSet != null) {
                                removed = hashSet.remove(disposable);
                            }
                        }
                    }
                }
                return removed;
            }
            default:
                return removeIfPresent(disposable);
        }
    }

    @Override // io.reactivex.disposables.Disposable
    public boolean isDisposed() {
        return this.disposed;
    }

    /**
     * Returns true when the item is stored. On a disposed collection it disposes the item
     * immediately and returns false, so no item is left that a later dispose would miss.
     */
    public boolean add(Disposable disposable) {
        switch (this.kind) {
            case 0:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            OpenHashSet<Disposable> hashSet = (OpenHashSet<Disposable>) this.resources;
                            if (hashSet == null) {
                                hashSet = new OpenHashSet<>();
                                this.resources = hashSet;
                            }
                            hashSet.add(disposable);
                            return true;
                        }
                    }
                }
                disposable.dispose();
                return false;
            default:
                return addIfNotDisposed(disposable);
        }
    }

    /**
     * Disposes the item only when test actually removed it, and outside the lock. After the
     * collection is disposed it returns false and leaves the item alone.
     */
    public boolean removeAndDispose(Disposable disposable) {
        boolean removed;
        switch (this.kind) {
            case 0:
                if (test(disposable)) {
                    disposable.dispose();
                    removed = true;
                    break;
                } else {
                    return false;
                }
            default:
                if (test(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
        }
        return removed;
    }
}
