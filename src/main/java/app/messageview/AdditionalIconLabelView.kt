/*
 * A ConstraintLayout that inflates an icon-and-label layout into itself and exposes setters for
 * the icon image, label text and label color. The binding is inflated lazily on first access, so
 * the three standard constructors do no inflation themselves.
 */
package app.messageview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.AdditionalInfoItemBinding

class AdditionalIconLabelView : ConstraintLayout {
    private val binding: AdditionalInfoItemBinding by lazy { inflateBinding(this) }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Chains to the three-argument constructor first, so the binding is inflated only after super
     * has run, when the body writes the label.
     */
    constructor(context: Context, label: String) : this(context, null, 0) {
        binding.labelAdditional.text = label
    }

    private fun inflateBinding(view: AdditionalIconLabelView): AdditionalInfoItemBinding {
        return AdditionalInfoItemBinding.inflate(LayoutInflater.from(view.context), view, true)
    }

    fun setIconImage(drawableId: Int) {
        binding.iconAdditional.setImageResource(drawableId)
    }

    fun setlabelColors(@ColorRes colorId: Int) {
        binding.labelAdditional.setTextColor(ContextCompat.getColor(context, colorId))
    }
}
