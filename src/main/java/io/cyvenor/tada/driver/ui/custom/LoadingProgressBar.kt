/*
 * Image view used as a spinning loading indicator. show makes it visible, can add a circular white
 * background and starts an endless rotation; hide makes it invisible and ends the rotation.
 */
package io.cyvenor.tada.driver.ui.custom

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import io.cyvenor.tada.driver.R

class LoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Spins 0 to 360 degrees every 800 ms, slowing toward the end of each turn, then restarts from
     * 0 until ended.
     */
    private val animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
        duration = 800
        interpolator = DecelerateInterpolator()
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
    }

    fun hide() {
        visibility = View.INVISIBLE
        animator.end()
    }

    fun show(showBorder: Boolean = true) {
        visibility = View.VISIBLE
        // Nothing clears the background, so show(false) after an earlier show() still shows the
        // border.
        if (showBorder) background = ContextCompat.getDrawable(context, R.drawable.shape_circle_white)
        animator.start()
    }
}
