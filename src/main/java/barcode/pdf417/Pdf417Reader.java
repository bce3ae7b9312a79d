/*
 * Finds PDF417 barcodes in a binary image and decodes them with the ZXing detector and scanning
 * decoder. decodeInternal runs detection once and then handles each set of eight points it
 * returns. For each set it derives a codeword width range from the points, decodes the symbol, and
 * wraps its text, raw bytes, points and metadata in a Result. decode returns the first result or
 * throws NotFoundException; decodeMultiple returns all results and turns format and checksum
 * failures into NotFoundException. The class has no fields, so an instance carries nothing from
 * one call to the next.
 */
package barcode.pdf417;

import com.google.zxing.common.DecoderResult;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

public final class Pdf417Reader implements Reader, MultipleBarcodeReader {

    /**
     * Returns an empty array when detection yields no point sets. A FormatException or
     * ChecksumException from any one symbol ends the whole call, and results already decoded are
     * lost with it.
     */
    private static Result[] decodeInternal(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple)
            throws NotFoundException, FormatException, ChecksumException {
        List<Result> results = new ArrayList<>();
        PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
        for (ResultPoint[] points : detectorResult.getPoints()) {
            // Points 4 to 7 go to the decoder as the four corner points, while all eight points
            // feed the width bounds.
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(),
                    points[4],
                    points[5],
                    points[6],
                    points[7],
                    minCodewordWidth(points),
                    maxCodewordWidth(points));
            Result result = new Result(decoderResult.getText(),
                    decoderResult.getRawBytes(),
                    points,
                    BarcodeFormat.PDF_417);
            // The error correction level is stored on every result, and the extra metadata below
            // only when the decoder supplied it.
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            // The cast expects getOther to hold either a PDF417ResultMetadata or null. Any other
            // type throws ClassCastException.
            PDF417ResultMetadata extraMetadata = (PDF417ResultMetadata) decoderResult.getOther();
            if (extraMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, extraMetadata);
            }
            results.add(result);
        }
        return results.toArray(new Result[results.size()]);
    }

    /**
     * Largest horizontal distance between the corner points; the spans ending at
     * points 2 and 3 are scaled by 17/18.
     */
    private static int maxCodewordWidth(ResultPoint[] p) {
        // For example, x-spans of 17 for points 0 to 4, 18 for 6 to 2, 16 for 1 to 5 and 18 for 7
        // to 3 become 17, 17, 16 and 17 after scaling (18 * 17 / 18 = 17). The maximum is then 17,
        // and minCodewordWidth gives 16 for the same points.
        return Math.max(
                Math.max(pointXDistance(p[0], p[4]), pointXDistance(p[6], p[2]) * 17 / 18),
                Math.max(pointXDistance(p[1], p[5]), pointXDistance(p[7], p[3]) * 17 / 18));
    }

    private static int pointXDistance(ResultPoint s, ResultPoint e) {
        // A missing point yields 0, so that span can never raise the maximum; the int cast
        // truncates the distance toward zero.
        return s == null || e == null ? 0 : (int) Math.abs(s.getX() - e.getX());
    }

    /**
     * Smallest horizontal distance between the corner points; the spans ending at
     * points 2 and 3 are scaled by 17/18.
     */
    private static int minCodewordWidth(ResultPoint[] p) {
        return Math.min(
                Math.min(minPointXDistance(p[0], p[4]), minPointXDistance(p[6], p[2]) * 17 / 18),
                Math.min(minPointXDistance(p[1], p[5]), minPointXDistance(p[7], p[3]) * 17 / 18));
    }

    private static int minPointXDistance(ResultPoint s, ResultPoint e) {
        // A missing point yields Integer.MAX_VALUE, so an unscaled span with a missing end can
        // never become the minimum.
        return s == null || e == null ? Integer.MAX_VALUE : (int) Math.abs(s.getX() - e.getX());
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
        return decode(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        Result[] result = decodeInternal(image, hints, false);
        // Empty output from decodeInternal is reported as not found rather than returned as a
        // missing result.
        if (result == null || result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        Result[] result;
        try {
            result = decodeInternal(image, hints, true);
            return result;
        } catch (FormatException | ChecksumException ignored) {
            throw NotFoundException.getNotFoundInstance();
        }

    }

    /**
     * Nothing to clear, since the reader keeps no state between calls.
     */
    @Override
    public void reset() {
    }

}
