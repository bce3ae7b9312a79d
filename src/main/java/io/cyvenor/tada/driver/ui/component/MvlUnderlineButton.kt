/*
 * An underlined text button with the theme's borderless selectable background. init first applies
 * a text appearance chosen from the app locale, then sets the colour, underline, background and
 * size. Because of that order, these later settings override anything the appearance style
 * defines.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.TextViewCompat
import app.ui.getColorM
import io.cyvenor.tada.driver.R
import app.models.FontLocale
import theme.getFontStyleRes

class MvlUnderlineButton : AppCompatButton {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun applyFont(textView: TextView) {
        val currentLanguageTag = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        val fontLocale = FontLocale.fromLocale(currentLanguageTag)

        // The style resource comes from the locale mapped through FontLocale; unlike the other
        // buttons, this applies a whole text appearance rather than only a typeface.
        TextViewCompat.setTextAppearance(textView, getFontStyleRes(fontLocale))
    }

    private fun init(context: Context) {
        applyFont(this)

        // State sets are matched in order, and EMPTY_STATE_SET matches any state. Enabled text
        // therefore uses element_text_button, and disabled text falls through to
        // element_text_active.
        this.setTextColor(
            ColorStateList(
                arrayOf(
                    View.ENABLED_STATE_SET, View.EMPTY_STATE_SET
                ), arrayOf(
                    getColorM(resources, R.color.element_text_button, context.theme),
                    getColorM(resources, R.color.element_text_active, context.theme)
                ).toIntArray()
            )
        )
        // OR keeps the existing paint flags and adds the underline flag.
        this.setPaintFlags(getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)

        val outValue = TypedValue()
        // Resolves the theme attribute, following references, to a drawable resource id that
        // becomes the background.
        context.theme.resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true)
        this.setBackgroundResource(outValue.resourceId)

        this.transformationMethod = null
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    }
}
