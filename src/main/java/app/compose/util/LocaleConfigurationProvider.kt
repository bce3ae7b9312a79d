package app.compose.util

import app.compose.util.CalendarConfiguration

/**
 * This has a single abstract method, so a lambda returning a CalendarConfiguration can implement
 * it.
 */
fun interface LocaleConfigurationProvider {
    fun getLocaleConfiguration(): CalendarConfiguration
}
