/*
 * Walks chars from first to last by step and returns last itself as the final value. hasMore is
 * the only end signal, because next stops on last instead of going past it.
 */
package app.ranges;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

import kotlin.collections.CharIterator;

public final class CharRangeIterator extends CharIterator
{

	public final int step;
	public final int last;
	public boolean hasMore;
	public int next;

	public CharRangeIterator(char first, char last, int step)
	{
		this.step = step;
		this.last = last;
		boolean hasMore = true;

		if(step > 0)
		{
			if(Intrinsics.compare(first, last) > 0)
			{
				hasMore = false;
			}
		}
		else if(Intrinsics.compare(first, last) < 0)
		{
			hasMore = false;
		}

		this.hasMore = hasMore;
		// An empty range sets next to last, so a nextChar call then meets the last check with
		// hasMore false and throws.
		this.next = !hasMore ? last : first;
	}

	@Override
	public boolean hasNext()
	{
		return this.hasMore;
	}

	@Override
	public char nextChar()
	{
		int value = this.next;
		// For example, 'a'..'c' gives a, b, c. Returning c clears hasMore, and a further call
		// throws because next still equals last.
		if(value == this.last)
		{
			if(!this.hasMore)
			{
				throw new NoSuchElementException();
			}

			this.hasMore = false;
		}
		else
		{
			this.next += this.step;
		}

		return (char) value;
	}
}
