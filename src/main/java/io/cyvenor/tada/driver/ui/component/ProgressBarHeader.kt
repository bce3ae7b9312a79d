/*
 * A header bar whose indicator width shows progress as a share of its container's width, hiding
 * the indicator when that share is zero.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LoadingBinding
import app.ui.hide
import app.ui.show

class ProgressBarHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LoadingBinding by lazy {
        LoadingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showProgress(step: Int, totalSteps: Int) {
        // Integer maths: a 300px container at step 2 of 5 gives 120px. A non-positive total, step
        // 0, or a container not yet laid out gives 0.
        val progressWidth = if (totalSteps <= 0) {
            0
        } else {
            (binding.container.width * step / totalSteps)
        }

        if (progressWidth == 0) {
            binding.progressIndicator.hide()
        } else {
            binding.progressIndicator.show()
            binding.progressIndicator.layoutParams = LayoutParams(
                progressWidth, binding.progressIndicator.height
            )
        }
    }
}
