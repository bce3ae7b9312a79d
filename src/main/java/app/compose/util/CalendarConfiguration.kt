/*
 * Chooses a year offset and a date pattern from the calendar type.
 */
package app.compose.util

import org.joda.time.DateTime

class CalendarConfiguration(
    val calendarType: CalendarType
) {
    val additionalYear: Int
        get() = when (calendarType) {
            CalendarType.ISO -> 0
            CalendarType.BUDDHIST -> 543
        }

    fun toStringByChronology(dateTime: DateTime): String {
        val dateString = when (calendarType) {
            // Month-first order is used only for BUDDHIST; the year is not shifted here.
            CalendarType.ISO -> "yyyy.MM.dd"
            CalendarType.BUDDHIST -> "MM.dd.yyyy"
        }
        return dateTime.toString(dateString)
    }
}
