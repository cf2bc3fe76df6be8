/*
 * Compares IntegerMath's rounding division and log2 with Guava's IntMath for every RoundingMode
 * over small signed values. Then it checks the exceptions for a zero divisor, inexact UNNECESSARY
 * results and log2 of zero. Last, it checks the text ToStringSupport's helper builds from a
 * hand-linked chain of value nodes.
 */
package util.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.common.math.IntMath;
import java.math.RoundingMode;
import org.junit.Test;
import support.ToStringSupport;

public class GuavaCopiesTest {

    @Test
    public void roundsLikeGuava() {
        for (RoundingMode mode : RoundingMode.values()) {
            for (int p = -9; p <= 9; p++) {
                for (int q : new int[]{-4, -3, 2, 3}) {
                    // UNNECESSARY is tried only on exact quotients, since Guava throws otherwise;
                    // p = 6, q = -3 is compared, p = 7, q = 2 is skipped.
                    if (mode != RoundingMode.UNNECESSARY || p % q == 0) {
                        assertEquals(p + "/" + q + " " + mode, IntMath.divide(p, q, mode), IntegerMath.divideRounded(p, q, mode));
                    }
                }
                // log2 needs p > 0, and under UNNECESSARY p must be a power of two, which bitCount
                // == 1 tests: 8 passes, 6 does not.
                if (p > 0 && (mode != RoundingMode.UNNECESSARY || Integer.bitCount(p) == 1)) {
                    assertEquals(p + " " + mode, IntMath.log2(p, mode), IntegerMath.log2(p, mode));
                }
            }
        }
        assertThrows(ArithmeticException.class, () -> IntegerMath.divideRounded(1, 0, RoundingMode.DOWN));
        assertThrows(ArithmeticException.class, () -> IntegerMath.divideRounded(3, 2, RoundingMode.UNNECESSARY));
        assertThrows(ArithmeticException.class, () -> IntegerMath.log2(6, RoundingMode.UNNECESSARY));
        assertThrows(IllegalArgumentException.class, () -> IntegerMath.log2(0, RoundingMode.FLOOR));
    }

    @Test
    public void toStringListsValues() {
        ToStringSupport.ToStringHelper helper = ToStringSupport.toStringHelper(this);
        ToStringSupport.ToStringHelper.ValueNode first = new ToStringSupport.ToStringHelper.ValueNode();
        first.value = new int[]{1, 2};
        ToStringSupport.ToStringHelper.ValueNode second = new ToStringSupport.ToStringHelper.SentinelNode();
        first.next = second;
        // The head is linked to first by hand, so toString walks first and then second; the array
        // prints by its contents and second's unset value as null.
        helper.head.next = first;
        assertEquals("GuavaCopiesTest{[1, 2], null}", helper.toString());
    }
}
