/*
 * Holds a file-private copy of the locale font helper: it maps the application locale tags to an
 * AppLocale and applies the matching text appearance style to each TextView passed in.
 */
package io.cyvenor.tada.driver.ui.balancedetail

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.TextViewCompat
import app.models.AppLocale
import theme.FontResolver

/**
 * Applies locale-aware font to TextView
 */
private fun applyLocaleFont(vararg textViews: TextView) {
    val currentLocale = AppCompatDelegate.getApplicationLocales().toLanguageTags()
    val appLocale = AppLocale.fromLocale(currentLocale)

    textViews.forEach { textView ->
        TextViewCompat.setTextAppearance(textView, FontResolver.getFontStyleRes(appLocale))
    }
}
