/*
 * A checkable image toggle. setChecked stores the state and swaps the image between the checked
 * and unchecked icons; toggle goes through setChecked, so both paths update the image. The layout
 * is inflated lazily on the first image update.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageButtonBinding
import app.ui.getDrawableM
import io.cyvenor.tada.driver.R

class ReceivingSimpleToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), Checkable {
    /**
     * Starts unchecked; isChecked returns this field directly.
     */
    private var checked = false
    /**
     * Accessing this inflates ImageButtonBinding into this view, and only updateImage accesses it,
     * so no child views exist until setChecked or toggle runs.
     */
    private val binding: ImageButtonBinding by lazy {
        ImageButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun updateImage() {
        if (checked) {
            binding.btnImg.setImageDrawable(
                getDrawableM(
                    resources,
                    R.drawable.icon_toggle_checked,
                    context.theme
                )
            )
        } else {
            binding.btnImg.setImageDrawable(
                getDrawableM(
                    resources,
                    R.drawable.icon_toggle_unchecked,
                    context.theme
                )
            )
        }
    }

    override fun isChecked(): Boolean {
        return this.checked
    }

    override fun toggle() {
        setChecked(!checked)
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        updateImage()
    }
}
