package io.cyvenor.tada.driver.ui.setting

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * One navigation app offered on the favourite navigation screen: the app's icon, with a tinted
 * background while it is the selected one.
 */
class FavoriteNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    fun setImage(drawable: Drawable?) {
        setImageDrawable(drawable)
    }

    fun setSelect(select: Boolean) {
        isSelected = select
        setBackgroundColor(if (select) Color.rgb(0xD6, 0xE4, 0xFF) else Color.TRANSPARENT)
    }
}
