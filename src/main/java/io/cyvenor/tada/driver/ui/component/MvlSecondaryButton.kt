/*
 * A fixed-height outlined button whose look is set once at construction. The constructors forward
 * to init, which reads only the font size from the styled attributes, applies the outlined
 * background and the button text colour, and sets the locale-based typeface. No member changes the
 * style afterwards.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.util2.dp2px
import io.cyvenor.tada.driver.R
import app.models.FontLocale
import app.di.Styleable
import theme.getFontResourceRes

class MvlSecondaryButton : AppCompatButton {
    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    private fun applyFont(textView: TextView) {
        // The typeface comes from the application locales as language tags; a null font resource
        // for that locale leaves the default typeface in place.
        val currentLanguageTag = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        val fontLocale = FontLocale.fromLocale(currentLanguageTag)

        getFontResourceRes(fontLocale)?.let {
            textView.setTypeface(ResourcesCompat.getFont(textView.context, it))
        }
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        this.setElevation(0f)
        this.height = 50.dp2px(context)

        val a = context.obtainStyledAttributes(
            attrs, Styleable.MvlSecondaryButton, defStyleAttr, 0
        )
        // Defaults to 15 when the attribute is missing; it is applied in dip units below, so 15
        // gives 15dip text.
        val textSize = a.getFloat(Styleable.MvlSecondaryButton_fontSize, 15f)

        this.setBackgroundResource(R.drawable.button_secondary_outlined)

        this.setTextColor(ContextCompat.getColorStateList(context, R.color.button_text))

        this.transformationMethod = null
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)

        applyFont(this)

        // Recycled after the only attribute read so the TypedArray can be reused.
        a.recycle()
    }

    fun setButtonText(text: String){
        this.text = text
    }
}
