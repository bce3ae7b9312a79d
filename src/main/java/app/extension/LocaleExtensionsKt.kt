/*
 * Asks Android's DateFormat for this locale's best pattern matching the given skeleton.
 */
package app.extension

import android.text.format.DateFormat
import java.util.Locale

fun Locale.getLocalizedDateTimePattern(pattern: String): String {
    return DateFormat.getBestDateTimePattern(this, pattern)
}
