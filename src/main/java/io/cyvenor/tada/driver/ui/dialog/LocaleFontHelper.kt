package io.cyvenor.tada.driver.ui.dialog

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.TextViewCompat
import app.models.AppLocale
import theme.getFontStyleRes

/**
 * Extension function for locale font application.
 * Applies the font style matching the application locale.
 *
 * Example usage:
 * ```
 * titleText.applyLocaleFont()
 * bodyText.applyLocaleFont()
 * ```
 */
internal fun TextView.applyLocaleFont() {
    // A comma-separated list of language tags for the per-app locales; AppLocale.fromLocale
    // decides how it maps to a font.
    val locale = AppCompatDelegate.getApplicationLocales().toLanguageTags()
    TextViewCompat.setTextAppearance(
        this,
        getFontStyleRes(AppLocale.fromLocale(locale)),
    )
}
