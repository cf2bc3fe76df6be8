/*
 * Iterates longs from first to last by step. hasMore ends the walk once last itself has been
 * returned.
 */
package app.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongRangeIterator extends LongIterator {

	public final long step;
	public final long last;
	public boolean hasMore;
	public long next;

	public LongRangeIterator(long first, long last, long step) {
		this.step = step;
		this.last = last;
		// pastEnd marks an empty range: first above last for a positive step, or first below last
		// for any other step.
		boolean pastEnd;
		boolean hasMore = true;

		if (step > 0) {
			pastEnd = first > last;

		} else {
			pastEnd = first < last;
		}

		if (pastEnd) {
			hasMore = false;
		}

		this.hasMore = hasMore;
		// An empty range sets next to last, so nextLong sees next equal to last with hasMore false
		// and throws NoSuchElementException.
		this.next = !this.hasMore ? last : first;
	}

	@Override
	public boolean hasNext() {
		return this.hasMore;
	}

	@Override
	public long nextLong() {
		long value = this.next;
		if (value == this.last) {
			if (!this.hasMore) {
				throw new NoSuchElementException();
			}

			this.hasMore = false;

		} else {
			this.next += this.step;

		}

		return value;
	}
}
