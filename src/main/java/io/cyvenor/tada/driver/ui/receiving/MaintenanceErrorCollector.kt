/*
 * Sends every handleScheduledMaintenanceError value from the view model to a ShowMessageCollector
 * built on the activity.
 */
package io.cyvenor.tada.driver.ui.receiving

class MaintenanceErrorCollector(private val activity: ReceivingActivity) {
  suspend fun collect() {
    activity.rideViewModel.handleScheduledMaintenanceError.collect(ShowMessageCollector(activity))
  }
}
