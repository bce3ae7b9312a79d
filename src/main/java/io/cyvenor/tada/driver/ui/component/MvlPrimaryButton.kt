/*
 * A fixed-height button whose background, text colour, text size and typeface are set once at
 * construction from layout attributes and the app locale. Each constructor forwards to init, which
 * reads the white flag and font size, picks a matching background and text colour, and then
 * applies the locale font. The buttonType and isWhite properties can later swap the background
 * drawable, but they leave the text colour as init set it.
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

class MvlPrimaryButton : AppCompatButton {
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

    /**
     * Changing the style only swaps the background drawable, and for Secondary also raises
     * elevation to 3; the text colour chosen in init stays as it was.
     */
    var buttonType: ButtonStyle = ButtonStyle.Primary
        set(value) {
            when (value) {
                ButtonStyle.Primary -> setBackgroundResource(R.drawable.button_primary)
                ButtonStyle.Secondary -> {
                    setBackgroundResource(R.drawable.button_white)

                    this.setElevation(3f)
                }
                ButtonStyle.Outlined -> setBackgroundResource(R.drawable.button_primary_outlined)
            }

            field = value
        }

    /**
     * Set from init with the white attribute, so the background and elevation are already applied
     * by this setter before init's own branch runs.
     */
    var isWhite: Boolean = false
        set(value) {
            if (value) {
                setBackgroundResource(R.drawable.button_white)

                this.setElevation(3f)
            } else {
                setBackgroundResource(R.drawable.button_primary)
            }

            field = value
        }

    private fun applyFont(textView: TextView) {
        // The font follows the application-wide locale list joined as language tags; if
        // getFontResourceRes gives null for that locale, the default typeface is kept.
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
            attrs, Styleable.MvlPrimaryButton, defStyleAttr, 0
        )
        // Both attributes have defaults when absent: not white, and a font size of 15, which is
        // later applied in dip units.
        this.isWhite = a.getBoolean(Styleable.MvlPrimaryButton_white, false)
        val textSize = a.getFloat(Styleable.MvlPrimaryButton_fontSize, 15f)

        if (isWhite) {
            this.setBackgroundResource(R.drawable.button_white)

            this.setElevation(3f)
            this.setTextColor(ContextCompat.getColorStateList(context, R.color.element_primary))
        } else {
            this.setBackgroundResource(R.drawable.button_primary)
            this.setTextColor(ContextCompat.getColorStateList(context, R.color.button_text))
        }
        // Clearing the transformation method shows the text exactly as set, with no capitalization
        // transformation from the theme.
        this.transformationMethod = null
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)

        applyFont(this)

        // The TypedArray is recycled only after every attribute has been read from it.
        a.recycle()
    }

    fun setButtonText(text: String){
        this.text = text
    }
}
