package app.compose.util

import app.models.AppLocale

/**
 * This has a single abstract method, so a lambda returning an AppLocale can implement it.
 */
fun interface LocaleConfigurationProvider {
    fun getLocaleConfiguration(): AppLocale
}
