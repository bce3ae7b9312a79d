/*
 * Loads an image file at reduced size: a bounds-only decode reads its dimensions, a power-of-two
 * sample size is chosen, the file is decoded subsampled, then scaled so its longer side equals
 * maxSize.
 */
package app.compose.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapResizer {
    private fun calculateInSampleSize(options: BitmapFactory.Options, maxSize: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > maxSize || width > maxSize) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Doubles while both halves still reach maxSize; e.g. 4000x3000 at 960 gives 1, then
            // 2, and stops because 1500/2 is below 960.
            while ((halfHeight / inSampleSize) >= maxSize && (halfWidth / inSampleSize) >= maxSize) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    private fun scaleBitmapDown(bitmap: Bitmap, maxSize: Int): Bitmap {
        var currentWidth = bitmap.width
        var currentHeight = bitmap.height

        if (currentWidth <= maxSize && currentHeight <= maxSize) {
            return bitmap
        }

        val ratio: Float
        // The longer side becomes maxSize; e.g. 2000x1500 at 960 becomes 960x720.
        if (currentWidth > currentHeight) {
            ratio = currentHeight.toFloat() / currentWidth
            currentWidth = maxSize
            currentHeight = (maxSize * ratio).toInt()
        } else {
            ratio = currentWidth.toFloat() / currentHeight
            currentHeight = maxSize
            currentWidth = (maxSize * ratio).toInt()
        }

        return Bitmap.createScaledBitmap(bitmap, currentWidth, currentHeight, true)
    }

    fun resizeImage(path: String, maxSize: Int = 960): Bitmap? {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        // With inJustDecodeBounds set, this only fills outWidth and outHeight.
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = calculateInSampleSize(options, maxSize)
        options.inJustDecodeBounds = false

        // Null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options)?.let {
            scaleBitmapDown(it, maxSize)
        }
    }
}
