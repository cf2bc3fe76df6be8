/*
 * Iterates ints from first to last by step. The end is signalled through hasMore, because next
 * stops on last rather than stepping past it.
 */
package app.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {

	public final int step;
	public final int last;
	public boolean hasMore;
	public int next;

	public IntRangeIterator(int first, int last, int step) {
		this.step = step;
		this.last = last;
		boolean hasMore = true;

		// With a positive step the range is empty when first is above last. With a zero or
		// negative step it is empty when first is below last.
		if (step > 0) {
			if (first > last) {
				hasMore = false;
			}
		} else if(first < last) {
			hasMore = false;
		}

		this.hasMore = hasMore;
		this.next = !hasMore ? last : first;
	}

	@Override
	public boolean hasNext() {
		return this.hasMore;
	}

	@Override
	public int nextInt() {
		int value = this.next;
		// For example, 1..3 with step 1 gives 1, 2, 3. Returning 3 clears hasMore, and the next
		// call throws since next still equals 3.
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
