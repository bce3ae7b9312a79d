/*
 * Answers the language-update check by returning the restartToChangeLanguage value read from the
 * preference store on each call.
 */
package app.driver.repository

import app.bank.display.PreferenceStore
import language.LanguageUpdateChecker

class LanguageRepositoryImpl(
    private val tadaPreference: PreferenceStore
) : LanguageUpdateChecker {

    override fun checkLanguageUpdate(): String? {
        return tadaPreference.restartToChangeLanguage
    }
}
