/*
 * Finds the earliest position at or after a start index where any of several delimiters occurs in
 * a character sequence, and returns that position paired with the matched delimiter's length, or
 * null. Called as a two-argument function with the sequence as receiver and the start index boxed
 * as a number. With exactly one delimiter and case-sensitive matching it delegates to a plain
 * indexOf; otherwise it scans each index in turn, trying the delimiters in list order. When
 * several delimiters match at the same index, the first one in the list wins, not the longest.
 */
package app.text;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * Finds the first of the delimiters at or after a start index and returns
 * its index paired with the matched delimiter's length, or null.
 */
public final class MultiDelimiterSearch extends Lambda implements Function2 {
    /**
     * Searched in list order at each position, so this order decides which delimiter is reported
     * when matches overlap.
     */
    public final List<String> $delimiters;
    public final boolean $ignoreCase;

    public MultiDelimiterSearch(List<String> delimiters, boolean ignoreCase) {
        super(2);
        this.$delimiters = delimiters;
        this.$ignoreCase = ignoreCase;
    }

    @Override
    public final Object invoke(Object receiver, Object start) {
        CharSequence $this$$receiver = (CharSequence) receiver;
        int startIndex = ((Number) start).intValue();
        Intrinsics.checkNotNullParameter($this$$receiver, "$this$$receiver");
        boolean ignoreCase = this.$ignoreCase;
        Pair<Integer, Integer> result = null;
        List<String> delimiters = this.$delimiters;
        Pair<Integer, String> found;
        search: {
            // Fast path: a single case-sensitive delimiter needs no per-index loop over the list.
            if (!ignoreCase && delimiters.size() == 1) {
                int size = delimiters.size();
                if (size == 0) {
                    throw new NoSuchElementException("List is empty.");
                }
                if (size != 1) {
                    throw new IllegalArgumentException("List has more than one element.");
                }
                String delimiter = delimiters.get(0);
                int index = StringsKt.indexOf($this$$receiver, delimiter, startIndex, false);
                if (index >= 0) {
                    found = new Pair<>(index, delimiter);
                } else {
                    found = null;
                }
            } else {
                // A negative start is clamped to zero so the scan begins at the first character.
                startIndex = startIndex < 0 ? 0 : startIndex;
                // The range runs up to the length inclusive, so an empty delimiter can still match
                // at the very end; a start past the length gives an empty range and a null result.
                IntProgression indices = new IntRange(startIndex, $this$$receiver.length());
                boolean isString = $this$$receiver instanceof String;
                int step = indices.getStep();
                int last = indices.getLast();
                // String receivers are compared through String.regionMatches, other CharSequences
                // through CharSequence.regionMatches; both loops otherwise behave the same.
                if (isString) {
                    // This test is true only when the range is non-empty; an empty range goes
                    // straight to no match.
                    if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        while (true) {
                            Iterator<String> iterator = delimiters.iterator();
                            String match;
                            do {
                                if (!iterator.hasNext()) {
                                    match = null;
                                    break;
                                }
                                match = iterator.next();
                            } while (!StringsKt.regionMatches(match, 0, (String) $this$$receiver, startIndex, match.length(), ignoreCase));
                            if (match != null) {
                                // Example: in "a,b;c" with delimiters [";", ","] from 0, index 0
                                // matches neither, index 1 matches ",", giving (1, ",").
                                found = new Pair<>(startIndex, match);
                                break search;
                            }
                            // Stops after the last index has been tried, because the loop advances
                            // by the step only until it reaches last.
                            if (startIndex == last) {
                                break;
                            }
                            startIndex += step;
                        }
                        found = null;
                    } else {
                        found = null;
                    }
                } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                    while (true) {
                        Iterator<String> iterator = delimiters.iterator();
                        String match;
                        do {
                            if (!iterator.hasNext()) {
                                match = null;
                                break;
                            }
                            match = iterator.next();
                        } while (!StringsKt.regionMatches(match, 0, $this$$receiver, startIndex, match.length(), ignoreCase));
                        if (match != null) {
                            found = new Pair<>(startIndex, match);
                            break search;
                        }
                        if (startIndex == last) {
                            break;
                        }
                        startIndex += step;
                    }
                    found = null;
                } else {
                    found = null;
                }
            }
        }
        if (found != null) {
            // Only the length is returned, so callers learn where the delimiter starts and how far
            // to skip, not which delimiter matched; the example above yields (1, 1).
            Integer length = found.getSecond().length();
            result = new Pair<>(found.getFirst(), length);
        }
        return result;
    }
}
