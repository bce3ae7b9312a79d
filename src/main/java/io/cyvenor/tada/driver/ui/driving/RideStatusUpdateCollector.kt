/*
 * Reacts to ride status updates only while drivingViewModel holds a next ride. In that case it
 * clears the next ride for statuses in the canceled-to-expired range and always shows a status
 * alert.
 */
package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.RideStatus
import kotlinx.coroutines.flow.FlowCollector

internal class RideStatusUpdateCollector(private val activity: DrivingActivity) :
    FlowCollector<RideStatus?> {
    override suspend fun emit(rideStatus: RideStatus?) {
        if (rideStatus == null) return

        if (activity.drivingViewModel.nextRide.value != null) {
            // Statuses are compared by their value fields over an inclusive range, so any status
            // whose value falls between USER_CANCELED and EXPIRED also clears the next ride.
            if (rideStatus.value in RideStatus.USER_CANCELED.value..RideStatus.EXPIRED.value) {
                activity.drivingViewModel.updateNextRide(null)
            }

            activity.showStatusAlert(rideStatus)
        }
    }
}
