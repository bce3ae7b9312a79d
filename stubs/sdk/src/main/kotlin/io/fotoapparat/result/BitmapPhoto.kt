// Stand-in for fotoapparat's BitmapPhoto (io.fotoapparat:fotoapparat is not served).
package io.fotoapparat.result

import android.graphics.Bitmap

/**
 * A decoded photo and the clockwise rotation that shows it upright.
 */
data class BitmapPhoto(
    @JvmField val bitmap: Bitmap,
    @JvmField val rotationDegrees: Int
)
