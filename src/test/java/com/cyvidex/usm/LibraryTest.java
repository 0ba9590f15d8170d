/*
 * Unit tests, run without an Android host, for the app's AES, time and format helpers and for the
 * zxing and fastjson classes built with the app. The zxing tests build their input with the image
 * helper, which turns a BitMatrix into ARGB pixels for RGBLuminanceSource. One zxing test splits
 * dark from light pixels and another finds a PDF417 code upright or upside down. The fastjson test
 * reads and writes one bean property through FieldInfo, by getter, by setter or by private field.
 */
package com.cyvidex.usm;

import com.alibaba.fastjson.b.FieldInfo;
import com.cyvidex.usm.utils.AESUtil;
import com.cyvidex.usm.utils.FormatUtil;
import com.cyvidex.usm.utils.TimeUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The utilities offered to callers and the library pieces kept in the tree; no Android host needed. */
public class LibraryTest {

    @Test
    public void aesRoundTripsAndRefusesAWrongKey() {
        // The one-argument calls use the helper's built-in key; the test checks only that the
        // ciphertext differs from the text and decrypts back to it.
        String secret = AESUtil.encrypt("13800000001:north123");
        assertNotEquals("13800000001:north123", secret);
        assertEquals("13800000001:north123", AESUtil.decrypt(secret));
        String own = AESUtil.encrypt("门店", "0123456789abcdef");
        assertEquals("门店", AESUtil.decrypt(own, "0123456789abcdef"));
        // Decrypting with a different 16-byte key gives null, not an exception.
        assertNull(AESUtil.decrypt(own, "fedcba9876543210"));
        // An AES key is 16, 24 or 32 bytes.
        assertNull(AESUtil.encrypt("x", "short"));
    }

    @Test
    public void timeUtilPadsAndCountsDays() {
        // 2024 is a leap year, so two days after February 28 is February 29 and then March 1;
        // twenty days back crosses into early February.
        long leapDay = TimeUtil.parseTimeToLong("2024-02-28");
        assertEquals("2024-03-01", TimeUtil.getDate(leapDay, 2));
        assertEquals("2024-02-08", TimeUtil.getDate(leapDay, -20));
        assertEquals(3, TimeUtil.getDayOfWeek(leapDay)); // a Wednesday; Sunday is 0
        assertEquals(0, TimeUtil.getDayOfWeek(TimeUtil.parseTimeToLong("2024-03-03")));
        // A string that is not in year-month-day form parses to 0 instead of throwing.
        assertEquals(0, TimeUtil.parseTimeToLong("28/02/2024"));
    }

    @Test
    public void formatUtilChecksPhonesAndNumbers() {
        assertTrue(FormatUtil.isMobileNO("13800000001"));
        // A second digit of 2 is rejected, ten digits are too few, and null returns false instead
        // of throwing.
        assertFalse(FormatUtil.isMobileNO("12800000001"));
        assertFalse(FormatUtil.isMobileNO("1380000000"));
        assertFalse(FormatUtil.isMobileNO(null));
        assertTrue(FormatUtil.isFloat("-3.5"));
        assertTrue(FormatUtil.isFloat(".5"));
        // Exponent notation is not accepted as a float, although a leading dot and a sign are.
        assertFalse(FormatUtil.isFloat("1e5"));
        assertTrue(FormatUtil.isLong("-12"));
        assertFalse(FormatUtil.isLong("1.0"));
        assertFalse(FormatUtil.isLong(""));
    }

    /** A width x height grey image as ARGB pixels, black where dark says so, light grey (220) elsewhere. */
    private static int[] image(int width, int height, BitMatrix dark) {
        // Pixels are stored row by row, so (x, y) sits at y * width + x. 0xff000000 sets full
        // alpha, and putting the same v in red, green and blue makes grey.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A null matrix gives an image that is light grey everywhere, which is used below
                // as a blank input.
                int v = dark != null && dark.get(x, y) ? 0 : 220;
                pixels[y * width + x] = 0xff000000 | v << 16 | v << 8 | v;
            }
        }
        return pixels;
    }

    @Test
    public void globalHistogramBinarizerSplitsDarkFromLight() throws Exception {
        BitMatrix left = new BitMatrix(40, 20);
        // Makes the left half of a 40 by 20 image dark: columns 0 to 19 in every row.
        left.setRegion(0, 0, 20, 20);
        GlobalHistogramBinarizer binarizer = new GlobalHistogramBinarizer(new RGBLuminanceSource(40, 20, image(40, 20, left)));
        BitMatrix black = binarizer.getBlackMatrix();
        assertTrue(black.get(0, 0) && black.get(19, 19));
        assertFalse(black.get(20, 0) || black.get(39, 19));
        // The row is sharpened: the edges of the image are never set.
        BitArray row = binarizer.getBlackRow(5, null);
        // Columns 1 and 18 lie inside the dark run and are set; column 20, the first light column,
        // stays clear, and so does 38.
        assertTrue(row.get(1) && row.get(18));
        assertFalse(row.get(0) || row.get(20) || row.get(38));
        // An all black image has no black point.
        left.setRegion(0, 0, 40, 20);
        try {
            // With only one grey level, getBlackMatrix throws NotFoundException; fail() makes a
            // normal return count as a failure.
            new GlobalHistogramBinarizer(new RGBLuminanceSource(40, 20, image(40, 20, left))).getBlackMatrix();
            fail();
        } catch (NotFoundException expected) {
        }
    }

    @Test
    public void pdf417DetectFindsTheCodeUprightOrUpsideDown() throws Exception {
        // Renders the text as a 400 by 160 PDF417 matrix. The image is then sized from the
        // matrix's own width and height.
        BitMatrix code = new PDF417Writer().encode("Store 11 order SO1", BarcodeFormat.PDF_417, 400, 160);
        int w = code.getWidth(), h = code.getHeight();
        // The vertices core 3.3.3's own detector finds in this image, upright or upside down (the
        // Detector in the tree takes its place on the class path).
        ResultPoint[] expectedPoints = {new ResultPoint(30, 30), new ResultPoint(30, 113), new ResultPoint(390, 30),
                new ResultPoint(390, 113), new ResultPoint(81, 30), new ResultPoint(81, 113), new ResultPoint(336, 30),
                new ResultPoint(336, 113)};
        for (boolean turned : new boolean[]{false, true}) {
            // rotate180 turns the matrix in place, and the loop runs false first, so the second
            // pass works on the upside-down code.
            if (turned) code.rotate180();
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, image(w, h, code))));
            PDF417DetectorResult found = Detector.detect(bitmap, null, false);
            // An upside-down code is found in a turned copy of the black matrix.
            BitMatrix expectedBits = bitmap.getBlackMatrix();
            if (turned) {
                // The copy is turned, not the matrix the bitmap returned, because rotate180
                // changes a matrix in place.
                expectedBits = expectedBits.clone();
                expectedBits.rotate180();
            }
            List<ResultPoint[]> points = found.getPoints();
            assertEquals(1, points.size());
            // The same eight vertices are expected in both passes.
            assertArrayEquals(expectedPoints, points.get(0));
            assertEquals(expectedBits, found.getBits());
        }
        BinaryBitmap blank = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, image(w, h, null))));
        // A blank image gives an empty list of point sets rather than an exception, even with the
        // multiple flag set to true.
        assertTrue(Detector.detect(blank, null, true).getPoints().isEmpty());
    }

    /** A bean with a generic property, as fastjson meets one. */
    public static class Box<T> {
        private T value;

        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = value;
        }
    }

    /**
     * Fixing T to Integer lets FieldInfo resolve the setter's type when IntBox is passed as the
     * class.
     */
    public static class IntBox extends Box<Integer> {
    }

    @Test
    public void fastjsonPropertyReadsAndWritesOneProperty() throws Exception {
        IntBox box = new IntBox();
        // The setter's T resolves to Integer through IntBox's superclass.
        FieldInfo setter = new FieldInfo("value", Box.class.getMethod("setValue", Object.class), null, IntBox.class, IntBox.class);
        assertEquals(Integer.class, setter.getFieldClass());
        setter.set(box, 42);
        FieldInfo getter = new FieldInfo("value", Box.class.getMethod("getValue"), null, IntBox.class, IntBox.class);
        assertEquals(42, getter.get(box));
        // A FieldInfo built from a getter alone reports itself as get-only.
        assertTrue(getter.isGetOnly());
        // A private field is reached directly.
        FieldInfo field = new FieldInfo("value", null, Box.class.getDeclaredField("value"), 0, 0);
        field.set(box, 7);
        assertEquals(7, field.get(box));
        // The value written by field also comes back through the getter, so both reach the same
        // private field.
        assertEquals(7, (int) box.getValue());
    }
}
