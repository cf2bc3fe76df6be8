/*
 * A LongRange with value equality: equal bounds match, and any two empty ranges (first > last) are
 * equal and share the hash -1.
 */
package app.ranges;

public final class LongRangeValue extends LongRange {

	static {
		// The static initializer builds an empty 1..0 range and keeps no reference to it.
		new LongRangeValue(1L, 0L);
	}

	public LongRangeValue(long start, long endInclusive) {
		super(start, endInclusive);
	}

	@Override
	public boolean equals(Object other) {
		boolean result = false;
		if (other instanceof LongRangeValue) {
			LongRangeValue range = (LongRangeValue) other;

			// two empty ranges are equal whatever their bounds
			if (!(first > last) || !(range.first > range.last)) {
				if (first != range.first || last != range.last) {
					return result;
				}
			}

			result = true;
		}

		return result;
	}

	@Override
	public int hashCode() {
		// Each bound folds its high 32 bits into its low ones before they are combined. For
		// example, 2..5 gives 31*2+5 = 67.
		return first > last ? -1 : (int) (31 * (first ^ first >>> 32) + (last ^ last >>> 32));
	}

	@Override
	public final String toString() {
		return first + ".." + last;
	}

}
