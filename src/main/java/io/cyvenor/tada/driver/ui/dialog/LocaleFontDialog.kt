/*
 * Base dialog that restyles text views with the font style of the current app locale, and skips
 * showing when its context fails isValid().
 */
package io.cyvenor.tada.driver.ui.dialog

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDialog
import androidx.core.widget.TextViewCompat
import app.models.FontLocale
import theme.getFontStyleRes
import app.ui.isValid

abstract class LocaleFontDialog(
    private val activityOrContext: Context,
    theme: Int = 2131951924
) : AppCompatDialog(activityOrContext, theme) {

    // Applies the font style of the app's current locale while keeping the text color.
    private fun setLocaleFont(textView: TextView) {
        val currentColor = textView.currentTextColor
        // Tags of the app-wide locales, which FontLocale.fromLocale maps for getFontStyleRes.
        val currentLocal = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        // The text appearance may set its own color, so the saved color is put back after it.
        TextViewCompat.setTextAppearance(
            textView,
            getFontStyleRes(FontLocale.fromLocale(currentLocal))
        )
        textView.setTextColor(currentColor)
    }

    fun applyLocaleFonts(vararg textViews: TextView) {
        textViews.forEach(::setLocaleFont)
    }

    override fun show() {
        // If isValid() is false for the context, show() does nothing.
        if (activityOrContext.isValid()) {
            super.show()
        }
    }
}
