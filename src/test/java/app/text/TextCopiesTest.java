/*
 * Plain JUnit checks of MultiDelimiterSearch and toIntOrNull. The search is expected to return the
 * index and length of the earliest delimiter at or after a start index, or null when there is
 * none. toIntOrNull is expected to parse a signed int and to return null on anything else,
 * including overflow.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import kotlin.Pair;
import org.junit.Test;

public class TextCopiesTest {

    @Test
    public void findsTheFirstDelimiter() {
        MultiDelimiterSearch search = new MultiDelimiterSearch(List.of(";", ", "), false);
        // ", " at index 1 comes before ";" at 4, so the pair is (1, 2): the position and the
        // delimiter's length.
        assertEquals(new Pair<>(1, 2), search.invoke("a, b;c", 0));
        // Starting at 2 skips the comma, which leaves ";" at 4; a StringBuilder is accepted as
        // well as a String.
        assertEquals(new Pair<>(4, 1), search.invoke(new StringBuilder("a, b;c"), 2));
        assertNull(search.invoke("abc", -3));
        MultiDelimiterSearch one = new MultiDelimiterSearch(List.of("B"), true);
        // The true flag lets "B" match the "b" at index 1, so this search ignores case.
        assertEquals(new Pair<>(1, 1), one.invoke("abc", 0));
        // Without the flag, a delimiter at the very last index is still found.
        assertEquals(new Pair<>(2, 1), new MultiDelimiterSearch(List.of("c"), false).invoke("abc", 0));
    }

    @Test
    public void parsesIntOrNull() {
        // The lowest int parses, while one past the highest int gives null rather than wrapping.
        assertEquals(Integer.valueOf(-2147483648), StringToIntKt.toIntOrNull("-2147483648"));
        assertEquals(Integer.valueOf(42), StringToIntKt.toIntOrNull("+42"));
        assertNull(StringToIntKt.toIntOrNull("2147483648"));
        assertNull(StringToIntKt.toIntOrNull("-"));
        assertNull(StringToIntKt.toIntOrNull("12a"));
        assertNull(StringToIntKt.toIntOrNull(""));
    }
}
