/*
 * Passes a selected Joda date and its Boolean flag on to the activity's time picker as year, month
 * and day numbers.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import org.joda.time.DateTime

class DateSelectionCollector(private val activity: HourlyRentalCarUpdateActivity) {
    /**
     * For March 15, monthOfYear is 3, so the picker receives month 2 with day 15.
     */
    suspend operator fun invoke(selection: Pair<DateTime, Boolean>) {
        // Month is passed zero-based to the picker
        activity.showTimePicker(selection.second, selection.first.year, selection.first.monthOfYear - 1, selection.first.dayOfMonth)
    }
}
