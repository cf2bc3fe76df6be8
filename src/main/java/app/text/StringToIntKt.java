package app.text;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public class StringToIntKt extends TextBase {

    /**
     * Parses the string as an [Int] number and returns the result
     * or `null` if the string is not a valid representation of a number.
     */
    public static final Integer toIntOrNull(String $this$toIntOrNull_u24default) {
        Intrinsics.checkNotNullParameter($this$toIntOrNull_u24default, "<this>");
        CharsKt.checkRadix(10);

        // An empty string returns null.
        int length = $this$toIntOrNull_u24default.length();
        if (length != 0) {
            // The value is accumulated as a negative number so that Integer.MIN_VALUE fits
            int result = 0;
            char firstChar = $this$toIntOrNull_u24default.charAt(0);
            int index;
            int limit;
            boolean isNegative;
            // A first character below '0' must be a sign. Only '-' or '+' is accepted, and a lone
            // sign returns null.
            if (Intrinsics.compare(firstChar, 48) < 0) {
                index = 1;
                if (length == 1) {
                    return null;
                }
                if (firstChar == '-') {
                    limit = Integer.MIN_VALUE;
                    isNegative = true;
                } else {
                    if (firstChar != '+') {
                        return null;
                    }
                    // Positive values are bounded by -Integer.MAX_VALUE so the final negation
                    // cannot overflow.
                    limit = -2147483647;
                    isNegative = false;
                }
            } else {
                index = 0;
                limit = -2147483647;
                isNegative = false;
            }
            // Lowest value that can still be multiplied by the radix; narrowed to limit / 10 on first need
            int limitBeforeMultiply = -59652323;
            while (true) {
                if (index >= length) {
                    return isNegative ? Integer.valueOf(result) : Integer.valueOf(-result);
                }
                // Character.digit also accepts non-ASCII decimal digits; any non-digit returns
                // null.
                int digit = Character.digit((int) $this$toIntOrNull_u24default.charAt(index), 10);
                if (digit < 0) {
                    break;
                }
                if (result < limitBeforeMultiply) {
                    if (limitBeforeMultiply != -59652323) {
                        break;
                    }
                    limitBeforeMultiply = limit / 10;
                    if (result < limitBeforeMultiply) {
                        break;
                    }
                }
                int shifted = result * 10;
                // Example for "2147483648": result is -214748364 and digit is 8, so shifted is
                // -2147483640. That is below limit + 8 = -2147483639, so null is returned. With a
                // leading '-' the bound is -2147483640, and Integer.MIN_VALUE is returned.
                if (shifted < limit + digit) {
                    break;
                }
                result = shifted - digit;
                index++;
            }
        }
        return null;
    }
}
