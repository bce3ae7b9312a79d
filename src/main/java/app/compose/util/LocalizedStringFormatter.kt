/*
 * Declares formatting of Joda DateTime values into localized strings from patterns, with overloads
 * for date and time joined by a separator and for a country or region.
 */
package app.compose.util

import app.models.Country
import app.models.Region

import org.joda.time.DateTime

interface LocalizedStringFormatter {
    fun getLocalizedString(dateTime: DateTime, pattern: String): String
    fun getLocalizedString(dateTime: DateTime, datePattern: String, separator: String, timePattern: String): String
    fun localizePattern(datePattern: String): String
    fun getLocalizedString(dateTime: DateTime, datePattern: String, country: Country): String
    fun getLocalizedString(dateTime: DateTime, datePattern: String, region: Region): String
}
