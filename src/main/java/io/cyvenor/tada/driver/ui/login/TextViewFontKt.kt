/*
 * Applies the text appearance resolved for the app's current locale to each given TextView.
 */
package io.cyvenor.tada.driver.ui.login

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.TextViewCompat
import app.models.AppLocale
import theme.FontResolver

internal fun applyLocaleFont(vararg views: TextView) {
    for (view in views) {
        // The locale is re-read on each pass; with no views passed, nothing is read or applied.
        val localeTag = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        val fontLocale = AppLocale.fromLocale(localeTag)
        val fontStyle = FontResolver.getFontStyleRes(fontLocale)
        TextViewCompat.setTextAppearance(view, fontStyle)
    }
}
