/*
 * Builds Joda DateTime values whose year, month and day come from the chosen chronology, placed on
 * the current time of day in the default zone. With Buddhist, the year field ends up 543 above the
 * ISO year, e.g. 2024 becomes 2567.
 */
package app.bank.display

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.chrono.AssembledChronology
import org.joda.time.chrono.BuddhistChronology
import org.joda.time.chrono.ISOChronology
import org.joda.time.format.DateTimeFormat

class DateTimeFactory(val calendarType: CalendarType) {

    private fun chronology(): AssembledChronology =
        when (calendarType) {
            CalendarType.ISO ->  ISOChronology.getInstance()
            CalendarType.BUDDHIST ->  BuddhistChronology.getInstance()
        }

    /**
     * Reads the date of millis in the chosen chronology, then keeps the current time of day.
     */
    fun fromMillis(millis: Long): DateTime = DateTime().withDate(DateTime(millis, chronology()).toLocalDate()).withZone(DateTimeZone.getDefault())

    fun now(): DateTime =  DateTime().withDate(DateTime.now(chronology()).toLocalDate()).withZone(DateTimeZone.getDefault())

    /**
     * Expects an ISO-format string; any failure returns now() instead of throwing.
     */
    fun parseDateString(dateString: String): DateTime {
        return try {
             val date = DateTime.parse(dateString).withChronology(chronology())
             DateTime().withDate(date.toLocalDate()).withZone(DateTimeZone.getDefault())
        }catch (e: Exception) { now() }
    }

    /**
     * Prints the fields as held, so a Buddhist-built value shows its shifted year.
     */
    fun toString(dateTime: DateTime): String =  dateTime.toString("dd-MM-yyyy")

    fun parseDateString(dateString: String, pattern : String): DateTime {
        // Parsing uses the default zone; an invalid pattern throws here, outside the try.
        val formatter = DateTimeFormat.forPattern(pattern).withZone(DateTimeZone.getDefault())
        return try {
            val date = DateTime.parse(dateString, formatter).withChronology(chronology())
            DateTime().withDate(date.toLocalDate()).withZone(DateTimeZone.getDefault())
        } catch (e: Exception) {  now()   }
    }
}
