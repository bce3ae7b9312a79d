/*
 * A compound view that inflates ContentCardBinding into itself and shows a label, a content text
 * and an optional content icon. Every constructor goes through the three-argument one, which reads
 * the styled attributes and sends each one to the matching property or to setEnabled. XML
 * attributes and code calls therefore go through the same setters, and the enabled state also
 * recolours the content background.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources
import app.ui.binding.ContentCardBinding
import io.cyvenor.tada.driver.R
import app.di.Styleable

class MvlLabelText: ConstraintLayout {
    /**
     * Built by a property initializer, so it exists before the constructor body calls init(), and
     * the setters used there can touch the views.
     */
    val binding: ContentCardBinding = ContentCardBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Values come from the XML attributes first and then from the default style attribute, and
        // the TypedArray must be recycled once reading is done.
        val a = context.obtainStyledAttributes(
            attrs, Styleable.MvlLabelText, defStyleAttr, 0
        )

        val indexCount: Int = a.indexCount
        (0 until indexCount).forEach {index ->
            val attr = a.getIndex(index)
            // The case numbers are positions in the Styleable.MvlLabelText array that getIndex
            // returns, not resource ids.
            when (attr) {
                // enabled state
                0 -> {
                    // Goes through the overridden setEnabled, so the content background colour
                    // follows the XML value.
                    isEnabled = a.getBoolean(attr, true)
                }

                // label text
                3 -> {
                    labelText = a.getText(attr)
                }

                // content text
                2 -> {
                    text = a.getText(attr)
                }
                // content text size, in pixels
                1 -> {
                    // getDimension has already converted the value to pixels, so the PX unit stops
                    // it from being scaled a second time.
                    binding.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(attr, 15f))
                }

                // content icon
                4 -> {
                    // -1 marks that the attribute holds no resource reference.
                    val iconId = a.getResourceId(attr, -1)
                    if (iconId != -1) {//checks that a resource was given
                        val iconDrawable = AppCompatResources.getDrawable(binding.root.context, iconId)
                        if (iconDrawable != null) {
                            //IF YOU GOT HERE, you have an icon and can set it on an ImageView.
                            binding.contentImage.setImageDrawable(iconDrawable)
                        }
                    }
                }
            }
        }
        a.recycle()
    }

    var textSize: Float
        get() = binding.content.textSize
        set(value) {
            binding.content.textSize = value
        }

    var labelText: CharSequence
        get() = binding.labelText.text
        set(value) {
            binding.labelText.text = value
        }

    var text: CharSequence
        get() = binding.content.text
        set(value) {
            binding.content.text = value
        }

    /**
     * For example, enabled=false paints the content with gray_01 and true paints it with
     * background_primary, on top of the normal enabled flag.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        @ColorRes
        val colorResource = if(enabled) R.color.background_primary else R.color.gray_01
        binding.content.setBackgroundColor(ContextCompat.getColor(binding.root.context, colorResource))
    }
}
