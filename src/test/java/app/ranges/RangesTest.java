/*
 * Checks iteration, equality, emptiness and toString of the range classes. toList collects any
 * Iterable by for-each, so each range is read only through its iterator.
 */
package app.ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class RangesTest {

    private static <T> List<T> toList(Iterable<T> range) {
        List<T> out = new ArrayList<>();
        for (T value : range) {
            out.add(value);
        }
        return out;
    }

    @Test
    public void charRangeIteratesEveryCharOnce() {
        assertEquals(List.of('a', 'b', 'c', 'd'), toList(new CharRange('a', 'd')));
        // With the start after the end, the range yields nothing.
        assertTrue(toList(new CharRange('d', 'a')).isEmpty());
    }

    @Test
    public void intAndLongRangesIterateAndCompare() {
        assertEquals(List.of(-1, 0, 1), toList(new IntRange(-1, 1)));
        assertEquals("-1..1", new IntRange(-1, 1).toString());
        // Any range whose start is after its end equals EMPTY, whatever its bounds.
        assertEquals(new IntRange(5, 2), IntRange.EMPTY);
        assertTrue(new IntRange(5, 2).isEmpty());
        assertEquals(List.of(7L, 8L), toList(new LongRangeValue(7L, 8L)));
        // 3..1 and 9..2 are both empty and so are equal.
        assertEquals(new LongRangeValue(3L, 1L), new LongRangeValue(9L, 2L));
        assertEquals("a..c", new CharRangeValue('a', 'c').toString());
        // A range of one value yields 1, then hasNext is false, and a further next throws
        // NoSuchElementException.
        Iterator<Long> it = new LongRange(1L, 1L).iterator();
        assertEquals(Long.valueOf(1L), it.next());
        assertFalse(it.hasNext());
        try {
            it.next();
            throw new AssertionError("exhausted iterator returned a value");
        } catch (NoSuchElementException expected) {
            // the iterator ends after the last value
        }
    }
}
