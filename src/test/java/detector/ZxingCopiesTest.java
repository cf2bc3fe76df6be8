/*
 * Checks several barcode helpers against zxing: finding the finder pattern in a rendered QR code,
 * polynomial arithmetic over a Galois field, the PDF417 modular field, Data Matrix TEXT
 * encodation, a table of version capacities, and the MaxiCode reader on a blank image. Where zxing
 * has the same function, its output is used as the expected value, so these routines must match it
 * exactly.
 */
package detector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.barcode.MaxiCodeReader;
import app.encoding.EncoderContext;
import app.encoding.TextEncoder;
import app.math.DiscreteLogGroup;
import app.qr.QrVersion;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.decoder.Version;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.qrcode.QRCodeWriter;
import galois.GaloisField;
import galois.GfPoly;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ZxingCopiesTest {

    @Test
    public void findsTheFinderPatternOfARenderedQrCode() throws Exception {
        // 21 modules plus a one-module margin, 4 pixels each: the top-left pattern spans x 4..31.
        BitMatrix image = new QRCodeWriter().encode("hello", BarcodeFormat.QR_CODE, 92, 92,
                Map.of(EncodeHintType.MARGIN, 1));
        List<ResultPoint> reported = new ArrayList<>();
        FinderPatternFinder finder = new FinderPatternFinder(image, reported::add);
        // The runs 4, 4, 12, 4, 4 keep the 1:1:3:1:1 ratio at 4 pixels per module. The run ends at
        // column 32, so its middle is 32 - 4 - 4 - 12/2 = 18, which is the centre the test
        // asserts.
        assertTrue(finder.handlePossibleCenter(18, 32, new int[]{4, 4, 12, 4, 4}));
        // A second hit one row away at the same columns is merged into the existing candidate
        // instead of being added, so possibleCenters still holds a single entry.
        assertTrue(finder.handlePossibleCenter(17, 32, new int[]{4, 4, 12, 4, 4}));
        c_2 center = (c_2) finder.possibleCenters.get(0);
        assertEquals(1, finder.possibleCenters.size());
        assertEquals(2, center.d);
        assertEquals(18f, center.a, 0.5f);
        assertEquals(18f, center.b, 0.5f);
        assertEquals(4f, center.c, 0.01f);
        // Only the new centre is reported; the merge is not.
        assertEquals(1, reported.size());
        // A run pattern that is not 1:1:3:1:1 is no candidate.
        assertTrue(!finder.handlePossibleCenter(50, 60, new int[]{1, 8, 1, 8, 1}));
    }

    @Test
    public void gfPolyArithmetic() {
        GaloisField field = new GaloisField(0x011D, 256);
        // Coefficients run from the highest degree down, and leading zeros are dropped, so {0, 1,
        // 1} is x + 1. Squaring it over characteristic 2 cancels the middle term 2x and leaves {1,
        // 0, 1}. At x = 2 that gives 4 XOR 1 = 5.
        GfPoly xPlusOne = new GfPoly(field, new int[]{0, 1, 1});
        GfPoly square = xPlusOne.multiply(xPlusOne);
        assertArrayEquals(new int[]{1, 0, 1}, square.coefficients);
        assertEquals("x^2 + 1", square.toString());
        assertEquals(5, square.evaluateAt(2));
        assertSame(field.zero, square.multiply(0));
        assertTrue(square.addOrSubtract(square).isZero());
        // Multiplying by the monomial 2·x^1 scales {1, 1} to {2, 2} and appends a zero for the
        // raised degree.
        assertArrayEquals(new int[]{2, 2, 0}, xPlusOne.multiplyByMonomial(1, 2).coefficients);
        assertThrows(IllegalArgumentException.class, () -> new GfPoly(field, new int[0]));
        // This field is built separately with the same parameters, yet multiplying across the two
        // fields is rejected.
        GfPoly other = new GfPoly(new GaloisField(0x011D, 256), new int[]{1});
        assertThrows(IllegalArgumentException.class, () -> square.multiply(other));
    }

    @Test
    public void pdf417FieldInvertsAndMultiplies() {
        DiscreteLogGroup field = DiscreteLogGroup.INSTANCE;
        // The field works modulo 929, as the product check shows. Zero has no inverse, so
        // inverse(0) throws.
        assertEquals(1, field.multiply(3, field.inverse(3)));
        assertEquals(500 * 7 % 929, field.multiply(500, 7));
        assertThrows(ArithmeticException.class, () -> field.inverse(0));
    }

    @Test
    public void dataMatrixTextEncodationMatchesZxing() {
        EncoderContext context = new EncoderContext("aimaimaim");
        new TextEncoder(0).encode(context);
        // zxing latches to TEXT first (239); the rest is the TEXT encodation.
        assertEquals(HighLevelEncoder.encodeHighLevel("aimaimaim").substring(1), context.codewords.toString());
        assertEquals(0, context.segmentIndex);
        // Input that the encoder or the context cannot accept fails with IllegalArgumentException.
        // The euro sign is already rejected when the context is built, before any encoder runs.
        assertThrows(IllegalArgumentException.class, () -> new TextEncoder(1).encode(new EncoderContext("AB-")));
        assertThrows(IllegalArgumentException.class, () -> new EncoderContext("\u20ac"));
    }

    @Test
    public void versionTableMatchesZxing() throws Exception {
        // For every entry, zxing's Data Matrix version with the same width and height supplies the
        // expected number of total codewords.
        for (QrVersion version : QrVersion.VERSIONS) {
            assertEquals(Version.getVersionForDimensions(version.totalWidth, version.totalHeight).getTotalCodewords(),
                    version.dataCapacity);
        }
    }

    @Test
    public void maxiCodeNeedsPureBarcodeHint() {
        // A 40 by 40 image in which every pixel value is 0 holds no code, so decoding without
        // extra hints must end in NotFoundException.
        BinaryBitmap blank = new BinaryBitmap(new HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(40, 40, new int[1600])));
        assertThrows(NotFoundException.class, () -> new MaxiCodeReader().decode(blank));
    }
}
