/*
 * Feeds every value of the slide view model's ride-status flow into a RideStatusFlowCollector,
 * suspending until the flow ends or is cancelled.
 */
package io.cyvenor.tada.driver.ui.delivery

internal class RideStatusCollectorBlock(
    private val activity: DeliveryActivity
) {
    suspend fun collect() {
        activity.slideViewModel.rideStatus
            .collect(RideStatusFlowCollector(activity))
    }
}
