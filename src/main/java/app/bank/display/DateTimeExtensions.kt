/*
 * Extension functions that move a Joda DateTime to the first or last second of its day, month or
 * year, and format it as date or date-time text. The boundary functions read the calendar fields
 * in the value's own zone and rebuild them in UTC. So 15 March 10:00 at +08:00 becomes 15 March
 * 00:00:00 UTC, not the UTC instant of local midnight. End values stop at 23:59:59 with zero
 * milliseconds, because no millisecond field is passed.
 */
package app.bank.display

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

fun DateTime.getFirstDateOfDay(): DateTime =
    DateTime(
        this.year, this.monthOfYear, this.dayOfMonth,
        this.hourOfDay().minimumValue, this.minuteOfHour().minimumValue, this.secondOfMinute().minimumValue,
        DateTimeZone.UTC
    )

fun DateTime.getFirstDateOfMonth(): DateTime =
    DateTime(
        this.year, this.monthOfYear, this.dayOfMonth().minimumValue,
        this.hourOfDay().minimumValue, this.minuteOfHour().minimumValue, this.secondOfMinute().minimumValue,
        DateTimeZone.UTC
    )

fun DateTime.getFirstDateOfYear(): DateTime =
    DateTime(
        this.year, this.monthOfYear().minimumValue, this.dayOfMonth().minimumValue,
        this.hourOfDay().minimumValue, this.minuteOfHour().minimumValue, this.secondOfMinute().minimumValue,
        DateTimeZone.UTC
    )

fun DateTime.getLastDateOfDay(): DateTime =
    DateTime(
        this.year, this.monthOfYear, this.dayOfMonth,
        this.hourOfDay().maximumValue, this.minuteOfHour().maximumValue, this.secondOfMinute().maximumValue,
        DateTimeZone.UTC
    )

/**
 * The maximum day is for this value's own month, so February of a leap year gives day 29.
 */
fun DateTime.getLastDateOfMonth(): DateTime =
    DateTime(
        this.year, this.monthOfYear, this.dayOfMonth().maximumValue,
        this.hourOfDay().maximumValue, this.minuteOfHour().maximumValue, this.secondOfMinute().maximumValue,
        DateTimeZone.UTC
    )

/**
 * Moving the month to its maximum (December) before reading the day's maximum gives day 31,
 * whatever the current month is.
 */
fun DateTime.getLastDateOfYear(): DateTime =
    DateTime(
        this.year, this.monthOfYear().maximumValue, this.monthOfYear().withMaximumValue().dayOfMonth().maximumValue,
        this.hourOfDay().maximumValue, this.minuteOfHour().maximumValue, this.secondOfMinute().maximumValue,
        DateTimeZone.UTC
    )

/**
 * Formats in the value's own zone, so a result of the boundary functions above prints its UTC
 * fields.
 */
fun DateTime.toLongFormatDate(): String =
    this.toString("yyyy-MM-dd")

fun DateTime.toLongFormatDateTime(): String =
    this.toString("yyyy-MM-dd HH:mm:ss")
