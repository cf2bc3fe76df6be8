/*
 * An inclusive int range with a step of 1, built on IntProgression. Equality is by value, except
 * that every empty range (first > last) equals every other one.
 */
package app.ranges;

public final class IntRange extends IntProgression {

	/**
	 * A shared empty range, empty because 1 > 0.
	 */
	public static final IntRange EMPTY = new IntRange(1, 0);

	public IntRange(int start, int end) {
		super(start, end, 1);
	}

	@Override
	public boolean isEmpty() {
		return first > last;
	}

	@Override
	public boolean equals(Object other) {
		boolean result = false;

		// The cast is safe because instanceof has already matched.
		if (other instanceof IntRange) {
			// two empty ranges are equal whatever their bounds
			if (!isEmpty() || !((IntRange) other).isEmpty()) {
				if (first != ((IntRange) other).first) {
					return result;
				}

				if (last != ((IntRange) other).last) {
					return result;
				}
			}

			result = true;
		}

		return result;
	}

	@Override
	public int hashCode() {
		// Every empty range hashes to -1, which keeps hashCode in step with equals. For example,
		// 2..5 hashes to 31*2+5 = 67.
		return isEmpty() ? -1 : 31 * first + last;
	}

	@Override
	public final String toString() {
		return first + ".." + last;
	}
}
