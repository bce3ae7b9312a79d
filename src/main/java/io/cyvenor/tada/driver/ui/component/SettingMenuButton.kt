/*
 * Shows a settings row with a text label, an optional checkable toggle and a "new" badge, built by
 * inflating an item layout into this ConstraintLayout. Each property setter pushes its value
 * straight onto the matching bound view. The constructors feed any XML attributes through those
 * same setters. Because the binding is lazy, inflation happens on the first property access, so a
 * button created without attributes has no children until a property is read or set.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.Styleable
import app.ui.binding.ReceivingToggleItemBinding
import app.ui.showIf

/**
 * The setting menu button component.
 */
class SettingMenuButton : ConstraintLayout {

    private val binding by lazy { inflateBinding(this) }

    /**
     * Passes the flag to showIf on the toggle view before storing it, so the first assignment also
     * triggers inflation.
     */
    var useToggle: Boolean = false
        set(value) {
            binding.toggleView.showIf(value)
            field = value
        }

    /**
     * Writes to the toggle's checked state only; it does not make the toggle visible, which is
     * what useToggle is for.
     */
    var toggleEnabled: Boolean = false
        set(value) {
            binding.toggleView.isChecked = value
            field = value
        }

    /**
     * Set unread (new!).
     */
    var unread: Boolean = false
        set(value) {
            // GONE rather than INVISIBLE, so a hidden badge takes up no space in the row.
            binding.newBadgeIcon.visibility = if (value) View.VISIBLE else View.GONE

            field = value
        }

    /**
     * Has no backing field: the getter reads the text view live, and a null value is stored as an
     * empty string.
     */
    var text: CharSequence?
        get() = binding.singleText.text
        set(value) {
            if (value != null) {
                binding.singleText.setText(value)
            } else {
                binding.singleText.text = ""
            }
        }

    constructor(context: Context) : super(context) {
        applyAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(context, attrs, defStyle)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        if (attrs != null) {
            // Defaults come from defStyle with no default style resource, and recycle must follow
            // once the values are read.
            val a = context.obtainStyledAttributes(attrs, Styleable.SettingMenuButton, defStyle, 0)
            // getString returns null when the attribute is absent, which the text setter turns
            // into "".
            text = a.getString(Styleable.SettingMenuButton_buttonText)
            useToggle = a.getBoolean(Styleable.SettingMenuButton_useToggle, false)
            toggleEnabled = a.getBoolean(Styleable.SettingMenuButton_toggleEnabled, false)
            a.recycle()
        }
    }

    companion object {

        /**
         * Inflates the view binding and attaches it to the button.
         */
        private fun inflateBinding(button: SettingMenuButton): ReceivingToggleItemBinding {
            // attachToRoot is true, so the inflated views become children of the button itself.
            return ReceivingToggleItemBinding.inflate(LayoutInflater.from(button.context), button, true)
        }
    }
}
