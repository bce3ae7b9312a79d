/*
 * Shows a label and an amount in an AmountLabelBinding layout. The label is parsed as compact HTML
 * and can also be taken from the XML attributes that init reads.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import app.ui.binding.AmountLabelBinding
import app.di.Styleable

class AmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private inline fun inflateBinding() = AmountLabelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The layout is inflated and attached the first time it is accessed, so it only appears once
     * label or amount has been set.
     */
    private val binding: AmountLabelBinding by lazy { inflateBinding() }

    var label: String? = null
        set(value) {
            // A null label leaves the text on screen unchanged and clears only the backing field.
            if (value != null) {
                binding.textLabel.text = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            field = value
        }

    var amount: String? = null
        set(value) {
            binding.textAmount.text = value
            field = value
        }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, Styleable.ResultConfirmField, defStyleAttr, 0).run {
                // The label is the first attribute of the styleable
                label = getString(0)
                recycle()
            }
        }
    }
}
