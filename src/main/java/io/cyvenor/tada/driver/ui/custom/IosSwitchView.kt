package io.cyvenor.tada.driver.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * An on/off switch that does not flip itself when tapped: the tap goes to its click listener, and
 * the screen sets the state it gets back with [toggle].
 */
class IosSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle,
) : SwitchCompat(context, attrs, defStyleAttr) {

    val isToggled: Boolean
        get() = isChecked

    fun toggle(checked: Boolean) {
        isChecked = checked
    }

    override fun toggle() = Unit
}
