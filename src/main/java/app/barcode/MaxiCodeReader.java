package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

/**
 * Decodes a MaxiCode from an image that holds only the barcode.
 */
public final class MaxiCodeReader implements Reader {

    /**
     * Shared zero-length array; results carry no corner points, so one instance serves every call.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    public final Decoder decoder = new Decoder();

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Locates and decodes a MaxiCode in an image.
     *
     * @return the decoded result
     * @throws NotFoundException if pure barcode mode is not requested or no MaxiCode can be found
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        // Note that MaxiCode reader effectively always assumes PURE_BARCODE mode
        // and can't detect it in an image
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            // Only the presence of the PURE_BARCODE key is checked, not its value; a null map is
            // rejected the same way.
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix bits = image.getBlackMatrix();
        int[] bitMatrix;
        int width = bits.getWidth();
        int height = bits.getHeight();
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            // Each row is read as getRowSize() ints, so x32 << 5 is the x of a word's first pixel
            // and bit is the offset within it.
            for (int x32 = 0; x32 < bits.getRowSize(); x32++) {
                int theRowBits = bits.getRow(y, null).getBitArray()[x32];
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
            throw NotFoundException.getNotFoundInstance();
        }
        int enclosingLeft = bitMatrix[0];
        int enclosingTop = bitMatrix[1];
        int enclosingWidth = bitMatrix[2];
        int enclosingHeight = bitMatrix[3];
        // sample the symbol into a grid 30 modules wide and 33 rows high
        BitMatrix matrix = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            // Samples the middle of each of the 33 bands: a height of 66 gives rows 1, 3, 5 and so
            // on.
            int iy = enclosingTop +
                    (y * enclosingHeight + (enclosingHeight / 2)) / 33;
            // For a width of 60 one module is 2 pixels, so x=0 samples pixel 1 on even rows and
            // pixel 2 on odd rows.
            for (int x = 0; x < 30; x++) {
                // odd rows are offset by half a module
                int ix = enclosingLeft + Math.min(
                        (x * enclosingWidth + (enclosingWidth / 2) +
                                ((y & 0x01) * enclosingWidth / 2)) /
                                30, enclosingWidth - 1);
                if (bits.get(ix, iy)) {
                    matrix.set(x, y);
                }
            }
        }
        DecoderResult decoderResult = decoder.decode(matrix, hints);
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);
        String ecLevel = decoderResult.getECLevel();
        // The level is attached only when the decoder reports one.
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
}
