/*
 * For each non-null ride, starts watching that ride's status by id and region, then requests the
 * delivery ride details for the same id.
 */
package io.cyvenor.tada.driver.ui.delivery

import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.driving.ObserveEvent
import logging.Logger

internal class RideModelObserver(
    private val activity: DeliveryActivity
) {
    suspend fun onRide(ride: RideModel?) {
        ride?.let {
            activity.slideViewModel.observeRequest(
                ObserveEvent.ObserveRideStatus(ride.id, ride.region)
            )
            Logger.d("TransferRide> currentRide -> getDeliveryRide()")
            activity.deliveryViewModel.getDeliveryRide(ride.id)
        }
    }
}
