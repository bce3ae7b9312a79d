/*
 * A text view for form field headers. Whichever constructor is used, it sets a gray font color,
 * reads an optional integer text size from its styled attributes, and then picks a typeface for
 * the app's current locale. The one- and two-argument constructors delegate to the three-argument
 * one, so every path runs the same setup.
 */
package io.cyvenor.tada.driver.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.di.Styleable
import app.models.AppLocale
import app.ui.getColorM
import io.cyvenor.tada.driver.R
import theme.FontResolver

class FieldHeader : AppCompatTextView {
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    setTextColor(resources.getColorM(R.color.color_gray_font,context.theme))
    if (attrs != null) {
      // Index 0 is the first attribute of Styleable.FieldHeader. The integer is applied as dp, so
      // a value of 16 gives 16dp text and a missing value gives 14dp. Without an AttributeSet, no
      // size is set here.
      val typedArray = context.obtainStyledAttributes(attrs, Styleable.FieldHeader, defStyleAttr, 0)
      val textSize = typedArray.getInt(0, 14).toFloat()
      this.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize)
      typedArray.recycle()
    }
    // Runs after the size step and also when there are no attributes. If FontResolver returns no
    // font resource, the existing typeface is kept.
    this.applyLocaleFont()
  }

  @SuppressLint("RestrictedApi")
  private fun TextView.applyLocaleFont() {
    // Uses the per-app locale list from AppCompatDelegate rather than the system locale, so the
    // font follows the app's language setting.
    val localeTag = AppCompatDelegate.getApplicationLocales().toLanguageTags()
    val fontLocale = AppLocale.fromLocale(localeTag)
    FontResolver.getFontResourceRes(fontLocale)?.let {
      this.setTypeface(
        ResourcesCompat.getFont(this.context,it)
      )
    }
  }
}
