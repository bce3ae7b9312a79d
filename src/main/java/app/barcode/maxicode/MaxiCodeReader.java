/*
 * Decodes MaxiCode symbols from images that contain only the symbol. The image is binarized, and
 * the bounding box of its black pixels is sampled into a fixed 30-by-33 module grid. The shared
 * decoder then turns that grid into text, raw bytes and an optional error-correction level. Both
 * decode overloads end in the hinted one, which rejects any call that lacks the pure-barcode hint,
 * and results carry no location points.
 */
package app.barcode.maxicode;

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
 * Reads MaxiCode symbols from pure barcode images.
 */
public final class MaxiCodeReader implements Reader {

  /**
   * Shared zero-length array used as every result's points, so a result never reports where the
   * symbol was found.
   */
  private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

  /**
   * Grid size the sampler fills and the decoder reads: 30 columns by 33 rows.
   */
  private static final int MATRIX_WIDTH = 30;
  private static final int MATRIX_HEIGHT = 33;

  /**
   * One decoder per reader, reused by every decode call.
   */
  private final Decoder decoder = new Decoder();

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
    // Passes null hints, which the hinted overload rejects, so this overload always throws
    // NotFoundException.
    return decode(image, null);
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Decodes a MaxiCode. Only pure barcode images are supported: without the
   * {@link DecodeHintType#PURE_BARCODE} hint nothing is found.
   */
  @Override
  public Result decode(BinaryBitmap image,
                               Map<DecodeHintType, ?> hints)
      throws NotFoundException, ChecksumException, FormatException {

    // Only the presence of the key is tested; the value it maps to is ignored.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Binarizing and sampling can each throw NotFoundException before any decoding starts.
    BitMatrix matrix = sampleMatrix(image.getBlackMatrix());

    // Checksum and format failures from the decoder reach the caller unchanged.
    DecoderResult decoderResult = decoder.decode(matrix, hints);
    Result result = new Result(decoderResult.getText(),
        decoderResult.getRawBytes(),
        EMPTY_POINTS,
        BarcodeFormat.MAXICODE);
    // The level is attached only when the decoder supplied one.
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return result;
  }

  // Samples the enclosing rectangle into a 30x33 grid, shifting odd rows by half a module
  private static BitMatrix sampleMatrix(BitMatrix image) throws NotFoundException {
    // Gives left, top, width and height of the black pixels' bounding box, or null when no pixel
    // is black.
    int[] enclosingRectangle = image.getEnclosingRectangle();
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    BitMatrix matrix = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // Picks the centre of each row band; with height 330, y=0 gives top+(0+165)/33 = top+5 and
      // y=32 gives top+10725/33 = top+325.
      int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        // With width 300, even row y=0 and x=0 gives left+150/30 = left+5, while odd row y=1 adds
        // 300/2 = 150, giving left+300/30 = left+10, half a module further right.
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
        // Modules that are not set stay white, so only black samples need writing.
        if (image.get(ix, iy)) {
          matrix.set(x, y);
        }
      }
    }
    return matrix;
  }

}
