/*
 * Sets a text appearance chosen from the app's current locale on each given TextView; passing no
 * views does nothing.
 */
package io.cyvenor.tada.driver.ui.receivingdialog

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.TextViewCompat
import app.models.AppLocale
import theme.FontResolver

object ReceivingDialogTextStyler {
    fun applyFontStyle(vararg textViews: TextView) {
        textViews.forEach {
            // Fetched inside the loop, so it is recomputed for every view.
            val languageTags = AppCompatDelegate.getApplicationLocales().toLanguageTags()
            TextViewCompat.setTextAppearance(it, FontResolver.getFontStyleRes(AppLocale.fromLocale(languageTags)))
        }
    }
}
