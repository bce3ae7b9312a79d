/*
 * Closes the activity each time the collected flow emits a Unit.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

class FinishOnEventCollector(private val activity: HourlyRentalCarUpdateActivity) {
    suspend operator fun invoke(value: Unit) {
        activity.finish()
    }
}
