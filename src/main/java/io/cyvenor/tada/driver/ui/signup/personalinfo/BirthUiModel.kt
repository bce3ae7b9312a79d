/*
 * Read-only snapshot of a birth-date field: the picked date or null, an optional error message, an
 * edit flag, calendar and region.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import app.bank.display.CalendarType
import io.cyvenor.tada.driver.model.RegionConfiguration
import org.joda.time.DateTime

data class BirthUiModel(
    val birth: DateTime?,
    val error: String?,
    val pastMaxYear: Int?,
    val editable: Boolean,
    val calendarType: CalendarType,
    val region: RegionConfiguration
)
