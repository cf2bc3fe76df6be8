/*
 * Models an int sequence from first toward last in fixed steps. The constructor rejects a zero
 * step and snaps the end onto the step grid, and iterator hands the three values to
 * IntRangeIterator.
 */
package app.ranges;

import java.util.Iterator;

import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Ints from first to last by step; last is pulled back onto the step grid.
 */
public class IntProgression implements Iterable<Integer>, KMappedMarker {

	public final int first;
	public final int last;
	public final int step;

	public IntProgression(int start, int endInclusive, int step) {
		if (step == 0) {
			throw new IllegalArgumentException("Step must be non-zero.");
		}
		this.first = start;
		this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
		this.step = step;
	}

	public boolean isEmpty() {
		// Direction follows the sign of step: with a negative step the sequence counts down, so it
		// is empty only when last lies above first.
		return step > 0 ? first > last : first < last;
	}

	@Override
	public final Iterator<Integer> iterator() {
		return new IntRangeIterator(first, last, step);
	}
}
