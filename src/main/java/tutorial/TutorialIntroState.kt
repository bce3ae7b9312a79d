package tutorial

import android.graphics.Bitmap

/**
 * The rotate-image dialog's state: the image as rotated so far and whether the rotate tooltip
 * shows.
 */
data class TutorialIntroState(
    val capturedImage: Bitmap? = null,
    val tooltipVisible: Boolean = false,
) {
    val image: Bitmap? get() = capturedImage

    fun isToolTipVisible(): Boolean = tooltipVisible
}
