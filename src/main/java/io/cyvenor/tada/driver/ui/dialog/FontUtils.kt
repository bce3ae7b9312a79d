package io.cyvenor.tada.driver.ui.dialog

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.TextViewCompat
import app.models.AppLocale
import theme.FontResolver

// Applies the font text appearance that matches the app's current locale.
internal fun applyTextAppearance(textView: TextView) {
    // All application locales become one tag string, comma-separated when several are set.
    // FontResolver picks the style for that locale.
    val languageTag = AppCompatDelegate.getApplicationLocales().toLanguageTags()
    TextViewCompat.setTextAppearance(
        textView,
        FontResolver.getFontStyleRes(AppLocale.fromLocale(languageTag))
    )
}
