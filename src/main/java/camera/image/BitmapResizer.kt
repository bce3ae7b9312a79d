/*
 * Turns an encoded Photo into a BitmapPhoto of the size sizeTransformer derives from the original
 * bounds. It reads the bounds, decodes with a coarse sample factor, then does an exact rescale
 * only if the decoded size still differs, passing the rotation through unchanged.
 */
package camera.image

import android.graphics.Bitmap
import io.fotoapparat.exception.UnableToDecodeBitmapException
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.result.Photo

internal class BitmapResizer(
        private val sizeTransformer: (Resolution) -> Resolution
) : (Photo) -> BitmapPhoto {

    override fun invoke(input: Photo): BitmapPhoto {
        val originalResolution = BitmapDecoder.decodeBounds(input)
        val desiredResolution = sizeTransformer(originalResolution)
        val scaleFactor = BitmapDecoder.computeScaleFactor(
                originalResolution = originalResolution,
                desiredResolution = desiredResolution
        )
        // A failed decode surfaces as UnableToDecodeBitmapException rather than a null.
        var bitmap = BitmapDecoder.decodeScaled(input, scaleFactor) ?: throw UnableToDecodeBitmapException()

        // Sampling is coarse, e.g. 4000x3000 sampled down to 2000x1500 still needs this pass to
        // reach 1000x750.
        if (bitmap.width != desiredResolution.width || bitmap.height != desiredResolution.height) {
            bitmap = Bitmap.createScaledBitmap(bitmap, desiredResolution.width, desiredResolution.height, true)
        }

        return BitmapPhoto(
                bitmap = bitmap,
                rotationDegrees = input.rotationDegrees
        )
    }
}
