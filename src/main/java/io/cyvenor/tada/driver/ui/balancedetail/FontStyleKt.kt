/*
 * Reads the app's current locale tags, turns them into an AppLocale and sets that locale's text
 * appearance style on each given TextView; LocationListAdapter calls it while binding its rows.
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
internal fun applyLocaleFont(vararg textViews: TextView) {
    val currentLocale = AppCompatDelegate.getApplicationLocales().toLanguageTags()
    val appLocale = AppLocale.fromLocale(currentLocale)

    textViews.forEach { textView ->
        TextViewCompat.setTextAppearance(textView, FontResolver.getFontStyleRes(appLocale))
    }
}
