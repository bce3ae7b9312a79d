/*
 * Reacts to a ride update by refreshing order cards, ride-request observation and the COD check. A
 * null ride is ignored.
 */
package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideModel

internal fun RideUpdateHandler(activity: DrivingActivity, ride: RideModel?) {
    ride ?: return
    val region = RegionConfiguration.fromCode(activity.preference.region)
    // Runs only when the region enables showCancelRatio and the rider uuid is non-blank. An
    // unknown region code gives null and skips this step.
    if (region?.showCancelRatio == true && !ride.riderUuid.isNullOrBlank()) {
        activity.rideCardViewModel.getLegitRateInfo(ride.riderUuid)
    }

    // The previous values are read first and passed to updateOrderCards with the new ride.
    val oldNextRide = activity.drivingViewModel.nextRide.value
    val oldReservation = activity.drivingViewModel.upcomingReservationRide.value?.value
    activity.updateOrderCards(ride, oldNextRide, oldReservation)
    activity.observeRideRequests(ride)
    activity.drivingViewModel.checkIsCodConfirmed(ride)
}
