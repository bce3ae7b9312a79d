/*
 * Holds the birth-date field's state: chosen date, error text, latest selectable date, edit flag
 * and calendar system.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

import app.bank.display.CalendarType
import org.joda.time.DateTime

data class BirthUiModel(
    val birth: DateTime?,
    val error: String?,
    val maxDate: DateTime?,
    val editable: Boolean,
    val calendarType: CalendarType
) {
    companion object {
        /**
         * Starting state has no date, no error and no upper limit, is editable and uses the ISO
         * calendar.
         */
        val default = BirthUiModel(null, null, null, true, CalendarType.ISO)
    }
}
