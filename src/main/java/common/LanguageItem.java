/*
 * Chooses among six numbered encoding modes by simulating their costs over the text ahead.
 * lookAhead starts each mode at its switch cost and adds, for every character, the codewords that
 * mode would spend on it. findMinimums rounds those costs up to whole counts and flags the
 * cheapest modes. From the fourth character on, a clear winner ends the scan early; otherwise the
 * choice is made at the end of the text. For example, "ABCD" from mode 0 ends with counts
 * {4,4,7,4,4,6}, and mode 0 keeps the tie.
 */
package common;

import java.util.Arrays;

/**
 * Data Matrix encodation choice. Modes: 0 ASCII, 1 C40, 2 TEXT, 3 X12, 4 EDIFACT, 5 BASE256.
 */
public final class LanguageItem {

    private LanguageItem() {
    }

    public static void illegalCharacter(char c) {
        String hex = Integer.toHexString(c);
        // The code is padded to four hex digits. For example, char 7 gives hex "7", and
        // "0000".substring(1) is "000", so the message shows 0x0007. A char never exceeds four hex
        // digits.
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + "0000".substring(hex.length()) + hex + ')');
    }

    /**
     * Estimates, character by character from startpos, what each mode would cost, and returns the
     * mode to continue with.
     */
    public static int lookAhead(CharSequence msg, int startpos, int currentMode) {
        if (startpos >= msg.length()) {
            return currentMode;
        }
        float[] costs;
        // From mode 0, staying costs nothing, a latch to modes 1–4 costs 1, and mode 5 costs 1.25.
        if (currentMode == 0) {
            costs = new float[]{0, 1, 1, 1, 1, 1.25f};
        } else {
            // Leaving the current mode costs an unlatch plus a latch.
            costs = new float[]{1, 2, 2, 2, 2, 2.25f};
            // The mode already in use starts at zero cost.
            costs[currentMode] = 0;
        }
        int[] counts = new int[6];
        byte[] mins = new byte[6];
        int processed = 0;
        while (true) {
            // The text is used up, so the choice comes from the rounded counts alone.
            if (startpos + processed == msg.length()) {
                int min = findMinimums(costs, counts, mins);
                int minCount = sum(mins);
                // Mode 0 wins any tie for the lowest count.
                if (counts[0] == min) {
                    return 0;
                }
                if (minCount == 1) {
                    // A single cheapest mode is taken in the order 5, 4, 2, 3; any other outcome
                    // falls back to mode 1.
                    for (int mode : new int[]{5, 4, 2, 3}) {
                        if (mins[mode] > 0) {
                            return mode;
                        }
                    }
                }
                return 1;
            }
            char c = msg.charAt(startpos + processed);
            processed++;
            // Characters 128–255 need an extra shift, which the cost adds below treat as the more
            // expensive case.
            boolean extended = c >= 128 && c <= 255;
            if (isDigit(c)) {
                // Two digits pack into one codeword, so each digit costs half; "12" adds 0.5 + 0.5
                // = 1.
                costs[0] += 0.5f;
            } else {
                // A non-digit first rounds up any pending half digit. For example, 1.5 becomes 2,
                // and then it adds 1, or 2 for an extended character.
                costs[0] = (float) Math.ceil(costs[0]) + (extended ? 2 : 1);
            }
            // Modes 1–3 pack three values into two codewords, so a native character costs 2/3 and
            // a shifted one costs more. Mode 4 at the line below packs four into three, so it
            // costs 3/4.
            costs[1] += isNativeC40(c) ? 2f / 3 : extended ? 8f / 3 : 4f / 3;
            costs[2] += isNativeText(c) ? 2f / 3 : extended ? 8f / 3 : 4f / 3;
            costs[3] += isNativeX12(c) ? 2f / 3 : extended ? 13f / 3 : 10f / 3;
            costs[4] += c >= ' ' && c <= '^' ? 3f / 4 : extended ? 17f / 4 : 13f / 4;
            costs[5] += 1;
            // After at least four characters, the scan may decide early, but only on a clear
            // margin.
            if (processed >= 4) {
                findMinimums(costs, counts, mins);
                int minCount = sum(mins);
                if (counts[0] < counts[5] && counts[0] < counts[1] && counts[0] < counts[2]
                        && counts[0] < counts[3] && counts[0] < counts[4]) {
                    return 0;
                }
                // Mode 5 is taken when it is strictly below mode 0, or when none of modes 1–4
                // shares the minimum.
                if (counts[5] < counts[0] || mins[1] + mins[2] + mins[3] + mins[4] == 0) {
                    return 5;
                }
                if (minCount == 1) {
                    for (int mode : new int[]{4, 2, 3}) {
                        if (mins[mode] > 0) {
                            return mode;
                        }
                    }
                }
                // Mode 1 must beat modes 0, 2, 4 and 5 by more than one codeword before it is
                // compared with mode 3.
                if (counts[1] + 1 < counts[0] && counts[1] + 1 < counts[5]
                        && counts[1] + 1 < counts[4] && counts[1] + 1 < counts[2]) {
                    if (counts[1] < counts[3]) {
                        return 1;
                    }
                    if (counts[1] == counts[3]) {
                        // A tie goes to X12 only when an X12 terminator comes before a non-X12
                        // character.
                        for (int p = startpos + processed + 1; p < msg.length(); p++) {
                            char tc = msg.charAt(p);
                            if (tc == '\r' || tc == '*' || tc == '>') {
                                return 3;
                            }
                            if (!isNativeX12(tc)) {
                                break;
                            }
                        }
                        return 1;
                    }
                }
            }
        }
    }

    /**
     * Writes each cost rounded up into counts, marks every mode holding the lowest count in mins,
     * and returns that count. For example, costs {1.5, 2, 2.7} give counts {2, 2, 3} and mins {1,
     * 1, 0}. A new lower count clears the earlier marks.
     */
    private static int findMinimums(float[] costs, int[] counts, byte[] mins) {
        int min = Integer.MAX_VALUE;
        Arrays.fill(mins, (byte) 0);
        for (int i = 0; i < 6; i++) {
            counts[i] = (int) Math.ceil(costs[i]);
            if (counts[i] < min) {
                min = counts[i];
                Arrays.fill(mins, (byte) 0);
            }
            if (counts[i] == min) {
                mins[i]++;
            }
        }
        return min;
    }

    /**
     * The number of modes tied at the minimum.
     */
    private static int sum(byte[] mins) {
        int total = 0;
        for (byte m : mins) {
            total += m;
        }
        return total;
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    private static boolean isNativeC40(char c) {
        return c == ' ' || isDigit(c) || (c >= 'A' && c <= 'Z');
    }

    private static boolean isNativeText(char c) {
        return c == ' ' || isDigit(c) || (c >= 'a' && c <= 'z');
    }

    private static boolean isNativeX12(char c) {
        return c == '\r' || c == '*' || c == '>' || isNativeC40(c);
    }
}
