/*
 * Encodes a string as a PDF417 barcode in a ZXing BitMatrix. encode checks the format and reads
 * optional hints into a PDF417 encoder, together with a margin and an error correction level, then
 * passes them to generateMatrix. generateMatrix builds the symbol and rotates it by 90 degrees
 * when its orientation differs from the requested width and height. It then picks the largest
 * whole scale that fits and hands the rows to toBitMatrix, which pads them with the margin on all
 * sides.
 */
package barcode.pdf417;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

public final class Pdf417Writer implements Writer {
    /**
     * The output is margin cells larger on every side than the input; a 3-row, 10-column input
     * with margin 2 gives a matrix 14 wide and 7 high, and only cells equal to 1 are set.
     */
    private static BitMatrix toBitMatrix(byte[][] input, int margin) {
        byte[][] data = input;
        BitMatrix output = new BitMatrix(data[0].length + margin * 2, data.length + margin * 2);
        output.clear();
        int y = output.getHeight() - margin - 1;

        // Rows are written from the bottom up.
        for (int row = 0; row < data.length; --y) {
            byte[] bits = data[row];

            for (int x = 0; x < data[0].length; ++x) {
                if (bits[x] == 1) {
                    output.set(x + margin, y);
                }
            }

            ++row;
        }

        return output;
    }

    private static BitMatrix generateMatrix(PDF417 encoder, String msg, int ecLevel, int width,
                                            int height, int margin) throws WriterException {
        encoder.generateBarcodeLogic(msg, ecLevel);
        // This first matrix uses scale 1 across and 4 down, and it is used to measure the symbol
        // and decide on rotation.
        byte[][] origMatrixData = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean rotated = false;

        // Rotates when the requested box is portrait (height > width) but the symbol is not (fewer
        // columns than rows), or the reverse. With width 400, height 200 and a symbol of 100
        // columns by 150 rows, the test is false != true, so the symbol becomes 150 columns by 100
        // rows.
        if ((height > width) != (origMatrixData[0].length < origMatrixData.length)) {
            origMatrixData = rotate90(origMatrixData);
            rotated = true;
        }

        int scaleX = width / origMatrixData[0].length;
        int scaleY = height / origMatrixData.length;
        // Continuing that example, scaleX = 400 / 150 = 2 and scaleY = 200 / 100 = 2, so scale is
        // 2; integer division rounds each ratio down.
        int scale = Math.min(scaleX, scaleY);

        byte[][] newMatrixData = origMatrixData;

        // A scale of 0 or 1 keeps the measuring matrix, so a box smaller than the symbol still
        // gets the full unscaled symbol.
        if (scale > 1) {
            // The matrix is rebuilt at the chosen scale rather than stretched, and it is rotated
            // again if the measuring matrix was rotated.
            newMatrixData = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
            if (rotated) {
                newMatrixData = rotate90(newMatrixData);
            }
        }
        return toBitMatrix(newMatrixData, margin);
    }

    private static byte[][] rotate90(byte[][] array) {
        // Rotates clockwise: row i becomes column length - 1 - i, so in a 2 by 3 input the cell at
        // [0][0] moves to [0][1] of the 3 by 2 result.
        byte[][] newArray = new byte[array[0].length][array.length];

        for (int i = 0; i < array.length; i++) {
            int oldI = array.length - i - 1;
            for (int j = 0; j < array[0].length; j++) {
                newArray[j][oldI] = array[i][j];
            }
        }

        return newArray;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }
        PDF417 encoder = new PDF417();
        // These defaults apply unless a hint overrides them.
        int margin = 30;
        int errorCorrectionLevel = 2;

        // Each hint value is read through toString, so a typed value and its string form both
        // work. A non-numeric margin or level throws NumberFormatException, and an unknown
        // compaction name throws IllegalArgumentException from Compaction.valueOf.
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                // Boolean.parseBoolean treats anything other than "true", in any letter case, as
                // false.
                encoder.setCompact(Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction(Compaction.valueOf(
                        hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                // This hint must be a Dimensions instance; a string throws
                // ClassCastException.
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(),
                        dimensions.getMinRows());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // Charset.forName throws if the name is unknown or unsupported.
                Charset encoding = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
                encoder.setEncoding(encoding);
            }
        }

        return generateMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
            throws WriterException {
        // Passes null hints, so a margin of 30, level 2 and the encoder's own settings apply.
        return encode(contents, format, width, height, null);
    }
}
