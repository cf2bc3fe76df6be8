/*
 * An ascending, inclusive range of chars with a step of 1. It iterates through CharRangeIterator,
 * which is handed its first, last and step.
 */
package app.ranges;

import java.util.Iterator;

import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.markers.KMappedMarker;

public class CharRange implements Iterable<Character>, KMappedMarker
{
	public final char first;
	public final char last;
	public final int step;

	public CharRange(char start, char end)
	{
		this.first = start;
		// The chars widen to int for the Kotlin helper. With a step of 1 the helper gives end back
		// unchanged, so an end below start simply makes an empty range.
		this.last = (char) ProgressionUtilKt.getProgressionLastElement(start, end, 1);
		this.step = 1;
	}

	@Override
	public final Iterator iterator()
	{
		final int step = this.step;
		final char first = this.first;
		final char second = this.last;

		return new CharRangeIterator(first, second, step);
	}
}
