/*
 * Formats chat timestamps given as epoch milliseconds and tells whether two timestamps fall on the
 * same calendar day. Display strings go through the caller's LocalizedStringFormatter with a Joda
 * DateTime. Day checks compare "yyyyMMdd" strings in the default locale and time zone.
 */
package io.cyvenor.tada.driver.ui.chat

import app.compose.util.LocalizedStringFormatter
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Locale

object ChatDateFormatter {
    fun formatDate(timeInMillis: Long, dateTimeLocalizeFormatter: LocalizedStringFormatter): String {
        return dateTimeLocalizeFormatter.getLocalizedString(DateTime(timeInMillis), "dd MMM yyyy")
    }

    fun formatTime(timeInMillis: Long, dateTimeLocalizeFormatter: LocalizedStringFormatter): String {
        return dateTimeLocalizeFormatter.getLocalizedString(DateTime(timeInMillis), "hh:mm a")
    }

    /**
     * Works on calendar days in the device's time zone, so 23:59 yesterday and 00:01 today count
     * as different days.
     */
    private fun isToday(timeInMillis: Long): Boolean {
        val dailyDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val dateStr = dailyDateFormat.format(timeInMillis)
        val curDateStr = dailyDateFormat.format(System.currentTimeMillis())
        return dateStr == curDateStr
    }

    /**
     * Today's messages show only the 12-hour clock time, for example 09:05 AM. Older ones show the
     * date instead, such as 04 Mar 2023.
     */
    fun formatDateTime(timeInMillis: Long, dateTimeLocalizeFormatter: LocalizedStringFormatter): String {
        return if (isToday(timeInMillis)) {
            formatTime(timeInMillis, dateTimeLocalizeFormatter)
        } else {
            formatDate(timeInMillis, dateTimeLocalizeFormatter)
        }
    }

    /**
     * Builds a new formatter on each call, so callers share no formatter instance.
     */
    fun hasSameDate(millisFirst: Long, millisSecond: Long): Boolean {
        val dailyDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return dailyDateFormat.format(millisFirst) == dailyDateFormat.format(millisSecond)
    }
}
