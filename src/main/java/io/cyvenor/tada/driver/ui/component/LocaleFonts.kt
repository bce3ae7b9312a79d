/*
 * Applies the text appearance style for the app's current locale to any number of text views,
 * using FontResolver's style resource.
 */
@file:JvmName("LocaleFonts")

package io.cyvenor.tada.driver.ui.component

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.TextViewCompat
import app.models.AppLocale
import theme.FontResolver

/**
 * This sets a whole text appearance style, whereas FieldHeader changes only the typeface. Passing
 * no views does nothing.
 */
@SuppressLint("RestrictedApi")
internal fun applyLocaleFont(vararg textViews: TextView) {
    for (textView in textViews) {
        // The locale is read again on each loop pass, so every view in one call gets the style for
        // the app locale list of that moment.
        val localeTag = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        val fontLocale = AppLocale.fromLocale(localeTag)
        TextViewCompat.setTextAppearance(textView, FontResolver.getFontStyleRes(fontLocale))
    }
}
