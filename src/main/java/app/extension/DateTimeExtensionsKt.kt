/*
 * Extension functions that hand a Joda DateTime and a pattern, with or without a Region, to a
 * LocalizedStringFormatter and return the string it produces.
 */
package app.extension

import app.compose.util.LocalizedStringFormatter
import app.models.Region
import org.joda.time.DateTime

fun DateTime.toLocalizedString(dateTimeLocalizeFormatter: LocalizedStringFormatter, pattern: String): String {
    return dateTimeLocalizeFormatter.getLocalizedString(this, pattern)
}

fun DateTime.toLocalizedString(
    dateTimeLocalizeFormatter: LocalizedStringFormatter,
    pattern: String,
    regions: Region
): String {
    return dateTimeLocalizeFormatter.getLocalizedString(this, pattern, regions)
}
