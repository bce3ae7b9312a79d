/*
 * Wraps an inflated divider in a ConstraintLayout. The divider's background color is set at
 * construction from a color resource, and setDividerColor can replace it at any time.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DividerBinding
import app.ui.getColorM

class DividerView : ConstraintLayout {
    constructor(
        context: Context
    ) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Reading binding here inflates the layout, because the lazy delegate is created before
        // this constructor body runs.
        context.resources?.let {
            val color = it.getColorM(
                2131099707,
                context.theme
            )
            binding.divider.setBackgroundColor(color)
        }
    }

    private val binding by lazy {
        DividerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun setDividerColor(
        @ColorInt color: Int
    ) {
        binding.divider.setBackgroundColor(color)
    }
}
