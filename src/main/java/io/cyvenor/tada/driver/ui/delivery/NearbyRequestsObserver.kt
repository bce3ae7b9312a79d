/*
 * Decides which screen the driver belongs on from a nearby-ride-requests response. An ongoing ride
 * that is not a delivery sends the driver to DrivingActivity and closes this activity. Otherwise
 * any ongoing delivery ride goes to the slide view model, and the activity is asked to open
 * receiving if idle. A null response does nothing.
 */
package io.cyvenor.tada.driver.ui.delivery

import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.ui.driving.DrivingActivity

internal class NearbyRequestsObserver(
    private val activity: DeliveryActivity
) {
    suspend fun onResponse(response: NearbyRideRequestsResponse?) {
        val res = response ?: return

        var moceRide = false
        val ongoing = res.ongoing

        // An ongoing ride that is not a delivery is handled by DrivingActivity
        if (ongoing != null && ongoing.rideType != RideType.DELIVERY) {
            moceRide = true
        }

        if (moceRide) {
            activity.startActivity(DrivingActivity.createIntent(activity, false, true))
            // finish removes this delivery screen, so it does not stay under the driving screen.
            activity.finish()
        } else {
            ongoing?.let {
                activity.slideViewModel.updateCurrentRide(it)
            }
            // Reached both with an ongoing delivery and with no ongoing ride at all.
            activity.openReceivingIfIdle()
        }
    }
}
