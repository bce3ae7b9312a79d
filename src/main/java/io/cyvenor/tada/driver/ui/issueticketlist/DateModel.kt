/*
 * Turns a chosen date filter into a UTC start and end DateTime; the three fixed ranges count back
 * from the current moment, while Custom uses its own dates.
 */
package io.cyvenor.tada.driver.ui.issueticketlist

import app.bank.display.getFirstDateOfDay
import app.bank.display.getLastDateOfDay
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

sealed class DateModel {
    object PreviousMonth : DateModel()
    object LastMonth : DateModel()
    object LastThreeMonths : DateModel()
    data class Custom(val dateFrom: DateTime, val dateTo: DateTime) : DateModel()

    fun datePair(): Pair<DateTime, DateTime> {
        /**
         * All the fixed ranges share this one UTC moment.
         */
        val now = DateTime.now().withZone(DateTimeZone.UTC)
        return when (this) {
            LastMonth -> {
                now.minusMonths(1).getFirstDateOfDay() to now
            }
            PreviousMonth -> {
                // On 15 March this spans from the 15 January day to the 15 February day.
                now.minusMonths(2).getFirstDateOfDay() to now.minusMonths(1).getLastDateOfDay()
            }
            LastThreeMonths -> {
                now.minusMonths(3).getFirstDateOfDay() to now
            }
            is Custom -> {
                dateFrom.getFirstDateOfDay() to dateTo.getLastDateOfDay()
            }
        }
    }
}
