/*
 * Builds a ConstraintLayout that inflates the channel item layout into itself and, when XML
 * attributes are given, fills in its icon, title and optional secondary text once during
 * construction.
 */
package io.cyvenor.tada.driver.ui.wallet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ChannelItemBinding
import app.di.Styleable
import app.ui.hide
import app.ui.show

class ChannelButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so inflation happens on first access, inside init when attrs is present.
     */
    private val binding: ChannelItemBinding by lazy { inflateBinding() }

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, Styleable.ChannelButton, defStyleAttr, 0)
            // Attribute indices within the ChannelButton styleable: 0 title, 1 secondary text, 2 icon
            val iconId = array.getResourceId(2, 0)
            binding.channelIcon.setImageDrawable(ContextCompat.getDrawable(context, iconId))
            val titleId = array.getResourceId(0, 0)
            val secondaryTextId = array.getResourceId(1, 0)

            binding.channelTitle.setText(titleId)
            // A missing secondary-text attribute reads as 0, so the secondary line is hidden
            // rather than left empty.
            if (secondaryTextId != 0) {
                binding.channelSecondaryText.show()
                binding.channelSecondaryText.setText(secondaryTextId)
            } else {
                binding.channelSecondaryText.hide()
            }

            // Recycling must come after every read, because the array cannot be used afterwards.
            array.recycle()
        }
    }

    private fun inflateBinding(): ChannelItemBinding {
        // attachToRoot is true, so the inflated views become children of this layout.
        return ChannelItemBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
