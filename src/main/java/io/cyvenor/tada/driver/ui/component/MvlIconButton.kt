package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton

/**
 * The round map buttons (my location, heat map, preferences, street hail): an icon on a
 * background that the screen swaps with its state.
 */
class MvlIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.imageButtonStyle,
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    fun updateBackground(@DrawableRes backgroundResId: Int) {
        setBackgroundResource(backgroundResId)
    }
}
