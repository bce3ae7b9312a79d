/*
 * Finishes the activity on every collected Unit value, ignoring the value.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

class FinishOnObserveCollector(private val activity: HourlyRentalCarUpdateActivity) {
    suspend operator fun invoke(value: Unit) {
        activity.finish()
    }
}
