/*
 * Animates the bottom sheet's top margin frame by frame. Expanding moves it upward past its own
 * height; collapsing moves it toward the negated end margin.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.constraintlayout.widget.ConstraintLayout

class BottomSheetSlideAnimation internal constructor(
    private val layoutParams: ConstraintLayout.LayoutParams,
    private val expanding: Boolean,
    private val startMargin: Int,
    private val fragment: ReceivingDetailFragment,
    private val endMargin: Int
) :
    Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        layoutParams.topMargin = if (expanding) {
            val bottomSheetHeight = fragment.binding.bottomSheet.height
            // Runs from startMargin at time 0 to minus the sheet height at time 1; e.g. start 100,
            // height 400, time 0.5 gives 100 - 250 = -150.
            val marginStart = startMargin - (interpolatedTime * (bottomSheetHeight + startMargin)).toInt()
            marginStart
        } else {
            // Runs from startMargin at time 0 to -endMargin at time 1.
            val marginEnd = startMargin + (interpolatedTime * (-endMargin - startMargin)).toInt()
            marginEnd
        }
        // Assigning the params back makes the sheet lay out again with the new margin.
        fragment.binding.bottomSheet.layoutParams = layoutParams
    }
}
