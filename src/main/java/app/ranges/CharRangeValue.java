package app.ranges;

import kotlin.jvm.internal.Intrinsics;

public final class CharRangeValue extends CharRange
{

	static
	{
		new CharRangeValue('\u0001', '\000');
	}

	public CharRangeValue(char first, char last)
	{
		super(first, last);
	}

	@Override
	public boolean equals(Object other)
	{
		boolean result = false;

		if(other instanceof CharRangeValue)
		{
			CharRangeValue range = (CharRangeValue) other;

			// two empty ranges are equal whatever their bounds
			if(!isEmpty(first, last) || !isEmpty(range.first, range.last))
			{
				if(first != range.first || last != range.last)
				{
					return result;
				}
			}

			result = true;
		}

		return result;
	}

	@Override
	public int hashCode()
	{
		return isEmpty(first, last) ? -1 : 31 * first + last;
	}

	private boolean isEmpty(char first, char last)
	{
		return Intrinsics.compare(first, last) > 0;
	}

	@Override
	public final String toString()
	{
		return first + ".." + last;
	}
}
