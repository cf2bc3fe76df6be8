/*
 * Integer division and base-2 logarithm with an explicit RoundingMode, done in int arithmetic.
 * divideRounded takes Java's truncating quotient and moves it one step in the sign of the exact
 * result when the mode and remainder call for it. log2 derives each result from
 * Integer.numberOfLeadingZeros.
 */
package util.math;

import java.math.RoundingMode;

public final class IntegerMath {

    public static int divideRounded(int p, int q, RoundingMode mode) {
        // A null mode throws NullPointerException here.
        mode.getClass();
        if (q == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int div = p / q;
        int rem = p - q * div;
        if (rem == 0) {
            return div;
        }
        // Gives 1 when p and q have the same sign and -1 otherwise, which is the step away from
        // zero. Example: -7 and 2 give div -3, rem -1 and signum -1.
        int signum = 1 | ((p ^ q) >> 31);
        switch (mode) {
            // This case is reached only with a nonzero remainder, so it throws.
            case UNNECESSARY:
                if (rem != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                return div;
            case DOWN:
                return div;
            case FLOOR:
                // Example: -7 / 2 under FLOOR gives -4; under CEILING it stays -3.
                return (signum < 0) ? div + signum : div;
            case UP:
                return div + signum;
            case CEILING:
                return (signum > 0) ? div + signum : div;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // The sign of |rem| minus (|q| minus |rem|) shows whether the remainder is below,
                // at or above half the divisor. Example: rem -1 and q 2 give 0, a tie.
                final int cmpRemainderToHalfDivisor = Math.abs(rem) - (Math.abs(q) - Math.abs(rem));
                if (cmpRemainderToHalfDivisor == 0) {
                    // On a tie HALF_UP steps away from zero, and HALF_EVEN does so only for an odd
                    // quotient. Example: -7 / 2 gives -4 under both, but -3 under HALF_DOWN.
                    if (mode == RoundingMode.HALF_UP || ((mode == RoundingMode.HALF_EVEN) & ((div & 1) != 0))) {
                        return div + signum;
                    }
                    return div;
                } else if (cmpRemainderToHalfDivisor > 0) {
                    return div + signum;
                }
                return div;
            default:
                throw new AssertionError();
        }
    }

    public static int log2(int x, RoundingMode mode) {
        // Zero and negative inputs have no logarithm and are rejected before the mode is checked.
        if (x <= 0) {
            throw new IllegalArgumentException("x (" + x + ") must be > 0");
        }
        switch (mode) {
            case UNNECESSARY:
                // Only powers of two pass, and then fall through to DOWN and the floor result at
                // the end.
                if (((x > 0) & ((x & (x - 1)) == 0)) == false) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
            case DOWN:
                break;
            case FLOOR:
                // Example: x = 10 has 28 leading zeros, giving 3.
                return 31 - Integer.numberOfLeadingZeros(x);
            case UP:
            case CEILING:
                // Using x - 1 keeps exact powers from rounding up: 8 gives 32 - 28 = 3, while 10
                // gives 32 - 28 = 4.
                return 32 - Integer.numberOfLeadingZeros(x - 1);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                int leadingZeros = Integer.numberOfLeadingZeros(x);
                // Compares x against the square root of two shifted to its magnitude
                int cmp = (0xB504F333 >>> leadingZeros) - x;
                // cmp >>> 31 is 1 only when cmp is negative, adding one to the floor result.
                return (31 - leadingZeros) + (cmp >>> 31);
            default:
                throw new AssertionError();
        }
        return 31 - Integer.numberOfLeadingZeros(x);
    }
}
