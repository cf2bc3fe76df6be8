/*
 * Exercises code in this package that mirrors small pieces of the Kotlin runtime: setting and
 * restoring thread-local values from coroutine context elements, a lazy holder and a failure
 * wrapper in tj, and the default table and JSON parsing of ErrorClassification. Each test calls
 * that code directly, without any coroutine or dispatcher.
 */
package coroutines.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.errors.ErrorClassification;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.ThreadContextElementKt;
import org.json.JSONObject;
import org.junit.Test;

public class KotlinCopiesTest {

    @Test
    public void threadContextIsSetAndRestored() {
        ThreadLocal<String> first = new ThreadLocal<>();
        ThreadLocal<String> second = new ThreadLocal<>();
        first.set("outer");
        CoroutineContext one = ThreadContextElementKt.asContextElement(first, "inner");
        // The returned object must be passed back to restoreThreadContext with the same context.
        // Restoring with it brings back "outer".
        Object old = ThreadContextKt.updateThreadContext(one, null);
        assertEquals("inner", first.get());
        ThreadContextKt.restoreThreadContext(one, old);
        assertEquals("outer", first.get());
        // With two elements both thread locals are set. Restoring puts second back to null because
        // it had no value before the update.
        CoroutineContext two = one.plus(ThreadContextElementKt.asContextElement(second, "b"));
        old = ThreadContextKt.updateThreadContext(two, null);
        assertEquals("inner", first.get());
        assertEquals("b", second.get());
        ThreadContextKt.restoreThreadContext(two, old);
        assertEquals("outer", first.get());
        assertNull(second.get());
        // An empty context has no elements, but the update and restore pair must still run through
        // without failing.
        Object none = ThreadContextKt.updateThreadContext(EmptyCoroutineContext.INSTANCE, null);
        ThreadContextKt.restoreThreadContext(EmptyCoroutineContext.INSTANCE, none);
    }

    @Test
    public void lazyRunsItsInitializerOnce() {
        AtomicInteger runs = new AtomicInteger();
        // The counter shows how often the initializer ran. Because a() and toString keep returning
        // "v1" and never "v2", the value is computed once and kept.
        tj.f_2<String> lazy = new tj.f_2<>(() -> "v" + runs.incrementAndGet());
        // Until a() is first called, toString gives a fixed message instead of running the
        // initializer.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals("v1", lazy.a());
        assertEquals("v1", lazy.a());
        assertEquals("v1", lazy.toString());
        assertEquals("1.8.20", tj.c_2.e.toString());
        IllegalStateException error = new IllegalStateException("x");
        // e_2.a gives back the exception when passed an a_2 that wraps it, and null when passed a
        // plain value such as "ok".
        assertEquals(error, tj.e_2.a(new tj.e_2.a_2(error)));
        assertNull(tj.e_2.a("ok"));
    }

    @Test
    public void errorClassificationParsesAndDefaults() throws Exception {
        ErrorClassification.ClassificationProvider provider = ErrorClassification.Companion.getFactory();
        ErrorClassification defaults = provider.createDefault();
        assertTrue(defaults.getTransientSubcodes().containsKey(2));
        assertTrue(defaults.getOtherSubcodes().containsKey(190));
        // The item with code 1 keeps only subcode 3, so subcode 0 is dropped. Code 5 has no
        // subcodes and maps to null. Code 0 is left out altogether, which leaves two keys. An
        // empty items array yields null rather than an empty map.
        JSONObject json = new JSONObject("{\"items\":[{\"code\":1,\"subcodes\":[0,3]},{\"code\":5},{\"code\":0}]}");
        java.util.HashMap<Integer, java.util.Set<Integer>> items = provider.parseItems(json);
        assertEquals(java.util.Set.of(3), items.get(1));
        assertTrue(items.containsKey(5) && items.get(5) == null && items.size() == 2);
        assertNull(provider.parseItems(new JSONObject("{\"items\":[]}")));
    }
}
