package app.barcode;

import ac.b_2;
import ac.e_2;

import java.util.Map;

import vb.a_2;
import vb.c_2;
import vb.j;
import vb.l_2;
import vb.n_2;
import vb.o_2;
import vb.p_2;

/**
 * Decodes a MaxiCode from an image that holds only the barcode.
 */
public final class MaxiCodeReader implements l_2 {

    /**
     * Shared zero-length array; results carry no corner points, so one instance serves every call.
     */
    public static final p_2[] NO_POINTS = new p_2[0];

    public final ec.b_2 decoder = new ec.b_2(1);

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Locates and decodes a MaxiCode in an image.
     *
     * @return the decoded result
     * @throws j if pure barcode mode is not requested or no MaxiCode can be found
     */
    @Override
    public n_2 a(eb.b_2 image, Map<c_2, ?> hints) throws j {
        // Note that MaxiCode reader effectively always assumes PURE_BARCODE mode
        // and can't detect it in an image
        if (hints == null || !hints.containsKey(c_2.PURE_BARCODE)) {
            // Only the presence of the PURE_BARCODE key is checked, not its value; a null map is
            // rejected the same way.
            throw j.c;
        }
        b_2 bits = image.i();
        int[] bitMatrix;
        int width = bits.a;
        int height = bits.b;
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            // bits.d is read as bits.c ints per row, so x32 << 5 is the x of a word's first pixel
            // and bit is the offset within it.
            for (int x32 = 0; x32 < bits.c; x32++) {
                int theRowBits = bits.d[bits.c * y + x32];
                if (theRowBits != 0) {
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                    // The search runs only when this word starts left of the current left edge and
                    // so could lower it.
                    if (x32 << 5 < left) {
                        int bit = 0;
                        // Finds the lowest set bit, the leftmost set pixel in this word; it ends
                        // because the word is non-zero.
                        while (theRowBits << (31 - bit) == 0) {
                            bit++;
                        }
                        if ((x32 << 5 /* x32 * 32 */) + bit < left) {
                            left = (x32 << 5 /* x32 * 32 */) + bit;
                        }
                    }
                    if ((x32 << 5 /* x32 * 32 */) + 31 > right) {
                        int bit = 31;
                        // Finds the highest set bit, the rightmost set pixel; it also ends because
                        // the word is non-zero.
                        while (theRowBits >>> bit == 0) {
                            bit--;
                        }
                        if ((x32 << 5 /* x32 * 32 */) + bit > right) {
                            right = (x32 << 5 /* x32 * 32 */) + bit;
                        }
                    }
                }
            }
        }
        // With no set pixel, right and bottom stay -1, so an empty image ends here.
        if (right < left || bottom < top) {
            bitMatrix = null;
        }
        else {
            bitMatrix = new int[]{left, top, right - left + 1, bottom - top + 1};
        }
        if (bitMatrix == null) {
            throw j.c;
        }
        int enclosingLeft = bitMatrix[0];
        int enclosingTop = bitMatrix[1];
        int enclosingWidth = bitMatrix[2];
        int enclosingHeight = bitMatrix[3];
        // sample the symbol into a grid 30 modules wide and 33 rows high
        b_2 matrix = new b_2(30, 33);
        for (int y = 0; y < 33; y++) {
            // Samples the middle of each of the 33 bands: a height of 66 gives rows 1, 3, 5 and so
            // on.
            int iy = enclosingTop +
                    (y * enclosingHeight + (enclosingHeight / 2)) / 33;
            // For a width of 60 one module is 2 pixels, so x=0 samples pixel 1 on even rows and
            // pixel 2 on odd rows.
            for (int x = 0; x < 30; x++) {
                // odd rows are offset by half a module
                int ix = enclosingLeft +
                        (x * enclosingWidth + (enclosingWidth / 2) +
                                ((y & 0x01) * enclosingWidth / 2)) /
                                30;
                if (bits.b(ix, iy)) {
                    matrix.f(x, y);
                }
            }
        }
        e_2 decoderResult = decoder.d(matrix, hints);
        n_2 result = new n_2(decoderResult.b, decoderResult.a, NO_POINTS, a_2.MAXICODE);
        String ecLevel = decoderResult.d;
        // The level is attached only when the decoder reports one.
        if (ecLevel != null) {
            result.b(o_2.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
}
