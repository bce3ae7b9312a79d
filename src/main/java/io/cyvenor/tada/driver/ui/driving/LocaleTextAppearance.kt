package io.cyvenor.tada.driver.ui.driving

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.TextViewCompat
import app.models.AppLocale
import theme.getFontStyleRes

/** Applies the font style matching the current application locale to each view. */
internal fun setTextAppearanceForLocale(vararg textViews: TextView) {
    for (textView in textViews) {
        // Reads the application-wide locale list rather than each view's own context, so every
        // view in one call gets one style.
        val tags = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        TextViewCompat.setTextAppearance(
            textView,
            getFontStyleRes(AppLocale.fromLocale(tags))
        )
    }
}
