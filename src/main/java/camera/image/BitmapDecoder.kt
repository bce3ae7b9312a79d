/*
 * Decodes a photo's encoded bytes in up to two passes: decodeBounds reads only the width and
 * height, computeScaleFactor compares them with a target size, and decodeScaled decodes pixels
 * with a sample size taken from that factor.
 */
package camera.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.result.Photo

internal object BitmapDecoder {
    /**
     * Takes the smaller axis ratio so neither side drops below the target, e.g. 4000x3000 to
     * 1000x1000 gives min(4.0, 3.0) = 3.0.
     */
    fun computeScaleFactor(
            originalResolution: Resolution,
            desiredResolution: Resolution
    ): Float = minOf(
            originalResolution.width.toFloat() / desiredResolution.width,
            originalResolution.height.toFloat() / desiredResolution.height
    )

    fun decodeScaled(input: Photo, scaleFactor: Float): Bitmap? {
        val options = BitmapFactory.Options().apply {
            // toInt truncates, so 3.9 becomes 3; BitmapFactory treats values of 1 or less as 1.
            inSampleSize = scaleFactor.toInt()
        }

        return BitmapFactory.decodeByteArray(input.encodedImage, 0, input.encodedImage.size, options)
    }

    // Reads only the image size, without decoding the pixels.
    fun decodeBounds(input: Photo): Resolution {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        // Returns no bitmap here; the call only fills outWidth and outHeight in options.
        BitmapFactory.decodeByteArray(input.encodedImage, 0, input.encodedImage.size, options)

        return Resolution(
                width = options.outWidth,
                height = options.outHeight
        )
    }
}
