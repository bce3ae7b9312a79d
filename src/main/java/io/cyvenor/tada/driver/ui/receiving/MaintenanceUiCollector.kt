/*
 * Feeds every maintenance UI model value to a MaintenanceStateCollector, suspending while
 * collecting.
 */
package io.cyvenor.tada.driver.ui.receiving

suspend fun MaintenanceUiCollector(activity: ReceivingActivity) {
    activity.rideViewModel.maintenanceUiModel.collect(MaintenanceStateCollector(activity))
}
