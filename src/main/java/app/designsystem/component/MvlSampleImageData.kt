/*
 * Mutable holder for an image's URL, bitmap and loading flag; all default to null or false.
 */
package app.designsystem.component

import android.graphics.Bitmap

data class MvlSampleImageData(
    var imageUrl: String? = null,
    var bitmap: Bitmap? = null,
    var needLoading: Boolean = false,
)
