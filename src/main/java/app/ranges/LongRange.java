/*
 * An ascending, inclusive long range with a step of 1. It iterates through LongRangeIterator,
 * which receives its first, last and step.
 */
package app.ranges;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public class LongRange implements Iterable<Long>, KMappedMarker {
	public final long first;
	public final long last;
	public final long step;

	public LongRange(long start, long endInclusive) {
		this.first = start;
		long end = endInclusive;
		// pulls the end back onto the step grid; with a step of 1 nothing changes
		if (start < end) {
			long endRemainder = end % 1L;
			// Java's % keeps the sign of the dividend, so adding the step back brings a negative
			// remainder into 0..step-1.
			if(endRemainder < 0L) {
				endRemainder += 1L;
			}

			long startRemainder = start % 1L;
			if(startRemainder < 0L) {
				startRemainder += 1L;
			}

			endRemainder = (endRemainder - startRemainder) % 1L;
			if(endRemainder < 0L) {
				endRemainder += 1L;
			}

			end -= endRemainder;
		}
		// When start is not below end the adjustment is skipped. An end below start then gives an
		// empty range, which the iterator reports at once.
		this.last = end;
		this.step = 1;
	}

	@Override
	public final Iterator iterator() {
		final long first = this.first;
		final long last = this.last;
		final long step = this.step;

		return new LongRangeIterator(first, last, step);
	}
}
