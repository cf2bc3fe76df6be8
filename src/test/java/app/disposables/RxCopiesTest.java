/*
 * Exercises the app's reactive disposal helpers: a run-once disposable, a collection that disposes
 * its members, the set-once slot helpers, and a lock-free queue. Each test builds its own objects,
 * counts side effects with an AtomicInteger and checks the count after dispose calls. The set-once
 * test swaps in a global error handler and restores it in finally, because RxJavaPlugins state is
 * process-wide and would otherwise carry into later tests.
 */
package app.disposables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.disposables2.DisposedState;
import app.disposables2.EmptyDisposable;
import app.util.queue.LockFreeQueue;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

public class RxCopiesTest {

    @Test
    public void runnableDisposableRunsOnce() {
        AtomicInteger runs = new AtomicInteger();
        // The counter rises only when the action runs, so a count of 1 after two dispose calls
        // shows the second call does nothing.
        RunnableDisposable d = new RunnableDisposable(runs::incrementAndGet);
        d.dispose();
        d.dispose();
        assertEquals(1, runs.get());
        assertTrue(d.isDisposed());
    }

    @Test
    public void compositeDisposesAllAndLateAdds() {
        // Both constructor kinds, 0 and 1, must meet the same expectations, so the whole scenario
        // runs once for each.
        for (int kind = 0; kind < 2; kind++) {
            DisposableCollection all = new DisposableCollection(kind);
            List<RunnableDisposable> items = new ArrayList<>();
            AtomicInteger runs = new AtomicInteger();
            for (int i = 0; i < 20; i++) {
                items.add(new RunnableDisposable(runs::incrementAndGet));
                assertTrue(all.add(items.get(i)));
            }
            // removeAndDispose runs item 3 at once, so the count becomes 1 and 19 members remain.
            assertTrue(all.removeAndDispose(items.get(3)));
            // test returns true when it takes item 7 out and false on the second try, since it is
            // gone; the final count shows item 7 is removed without being run.
            assertTrue(all.test(items.get(7)));
            assertFalse(all.test(items.get(7)));
            all.dispose();
            // 1 from item 3 plus the 18 members still held when dispose runs, giving 19 rather
            // than 20.
            assertEquals(19, runs.get());
            RunnableDisposable late = new RunnableDisposable(runs::incrementAndGet);
            // After dispose the collection refuses additions and disposes the newcomer itself
            // instead of holding it.
            assertFalse(all.add(late));
            assertTrue(late.isDisposed());
        }
    }

    @Test
    public void compositeRethrowsEveryFailure() {
        DisposableCollection all = new DisposableCollection(0);
        all.add(new RunnableDisposable(() -> { throw new IllegalStateException("a"); }));
        all.add(new RunnableDisposable(() -> { throw new IllegalStateException("b"); }));
        // Two failing members come back gathered into one CompositeException of size 2.
        assertEquals(2, assertThrows(CompositeException.class, all::dispose).size());
        DisposableCollection one = new DisposableCollection(1);
        one.add(new RunnableDisposable(() -> { throw new IllegalStateException("c"); }));
        // A single failure, in the kind 1 collection, surfaces as the original
        // IllegalStateException rather than wrapped.
        assertThrows(IllegalStateException.class, one::dispose);
    }

    @Test
    public void setOnceRefusesASecondDisposable() {
        List<Throwable> errors = new ArrayList<>();
        // Errors that cannot be thrown to a caller go to this list instead of the default handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            AtomicReference<Disposable> slot = new AtomicReference<>();
            AtomicInteger runs = new AtomicInteger();
            assertTrue(DisposedState.setOnce(slot, EmptyDisposable.NEVER));
            RunnableDisposable second = new RunnableDisposable(runs::incrementAndGet);
            // The refused disposable is disposed right away (count 1) and a
            // ProtocolViolationException is reported through the plugin handler.
            assertFalse(DisposedState.setOnce(slot, second));
            assertEquals(1, runs.get());
            assertTrue(errors.get(0) instanceof ProtocolViolationException);
            DisposedState.dispose(slot);
            // Once the slot holds the disposed marker, replace returns false and disposes the
            // newcomer, raising the count to 2.
            assertFalse(DisposedState.replace(slot, new RunnableDisposable(runs::incrementAndGet)));
            assertEquals(2, runs.get());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void queuePollsInOfferOrder() {
        LockFreeQueue<String> queue = new LockFreeQueue<>();
        for (String value : new String[]{"a", "b", "c"}) {
            LockFreeQueue.Node<String> node = new LockFreeQueue.Node<>(value);
            // Offers by hand: the node is swapped in as the tail, and the previous tail is linked
            // to it with lazySet.
            queue.tail.getAndSet(node).lazySet(node);
        }
        assertEquals("a", queue.poll());
        assertEquals("b", queue.poll());
        // drain empties what is left, so poll then returns null.
        queue.drain();
        assertNull(queue.poll());
    }
}
