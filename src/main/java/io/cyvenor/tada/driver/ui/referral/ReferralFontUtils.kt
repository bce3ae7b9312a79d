/*
 * Sets each given text view's typeface from the application's locale setting by resolving the
 * locale tags to a font resource.
 */
package io.cyvenor.tada.driver.ui.referral

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import app.models.AppLocale
import theme.getFontResourceRes

// Applies the font matching the application's current locale to each view.
fun applyReferralFont(vararg textViews: TextView) {
    for (textView in textViews) {
        val locale = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        val fontLocale = AppLocale.fromLocale(locale)
        // When no font resource exists for the locale, the view keeps its current typeface.
        val fontRes = getFontResourceRes(fontLocale) ?: continue
        textView.typeface = ResourcesCompat.getFont(textView.context, fontRes)
    }
}
