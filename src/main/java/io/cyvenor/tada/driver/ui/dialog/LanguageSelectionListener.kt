/*
 * Callback contract for reporting which AppLocale the user selected.
 */
package io.cyvenor.tada.driver.ui.dialog

import app.models.AppLocale

interface LanguageSelectionListener {
    fun languageSelected(localeModel: AppLocale)
}
