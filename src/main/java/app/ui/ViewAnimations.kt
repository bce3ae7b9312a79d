/*
 * View extensions that animate height or slide a view by changing layout parameters on every frame
 * of a custom Animation. Height resizing works on any view; the slide functions move the view
 * through its bottom margin and do nothing unless the layout params are ConstraintLayout ones.
 */
package app.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Interpolates linearly from measuredHeight to targetHeight: from 100 to 300, interpolatedTime 0.5
 * gives 200. Collapsing to 0 also sets the view GONE on the final frame.
 */
fun View.resizeWithAnimation(targetHeight: Int, duration: Long) {
    val currentHeight = measuredHeight
    val d = (targetHeight - currentHeight)

    val animation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (1f == interpolatedTime && targetHeight == 0) {
                this@resizeWithAnimation.visibility = View.GONE
            }
            this@resizeWithAnimation.layoutParams.height = (currentHeight + d * interpolatedTime).toInt()
            this@resizeWithAnimation.requestLayout()
        }
    }
    animation.duration = duration
    startAnimation(animation)
}

fun View.slideDown(duration: Long = 250L) {

    // Made visible before the params check, so a view without ConstraintLayout params is still
    // shown but not animated.
    visibility = View.VISIBLE

    val params = layoutParams as? ConstraintLayout.LayoutParams ?: return

    // A negative bottom margin means the view is already slid down
    if (params.bottomMargin < 0) return

    val animation: Animation = object : Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {

            // Margin grows toward minus the full height: height 80 at time 0.25 gives margin -20.
            val s = interpolatedTime * this@slideDown.height

            params.bottomMargin = -s.toInt()

            this@slideDown.layoutParams = params
        }
    }
    animation.duration = duration
    startAnimation(animation)
}

fun View.slideTop(duration: Long = 300L) {

    val params = layoutParams as? ConstraintLayout.LayoutParams ?: return

    // A zero bottom margin means the view is already in place, so nothing runs.
    if (params.bottomMargin == 0) return

    val animation: Animation = object : Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {

            // Reverses slideDown, shrinking the negative margin from minus the height back to 0.
            val s = (1 - interpolatedTime) * this@slideTop.height

            params.bottomMargin = -s.toInt()

            this@slideTop.layoutParams = params

            if (1f == interpolatedTime) {
                this@slideTop.visibility = View.GONE
            }
        }
    }
    animation.duration = duration
    startAnimation(animation)
}
