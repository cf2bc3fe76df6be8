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
        assertTrue(toList(new CharRange('d', 'a')).isEmpty());
    }
}
