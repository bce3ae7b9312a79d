/*
 * Receives a location fix as latitude, longitude, accuracy, speed and time. It asks the view model
 * to finish the ride by push, with that fix as the driver's position.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import io.cyvenor.tada.driver.model.response.LatLngPoint
import io.cyvenor.tada.driver.ui.driving.DrivingDialogEvent

internal class FinishRideLocationCallback(
    private val activity: DrivingDetailActivity,
    private val event: DrivingDialogEvent,
) : (Double, Double, Float, Float, Long) -> Unit {
    override fun invoke(
        latitude: Double,
        longitude: Double,
        accuracy: Float,
        speed: Float,
        time: Long,
    ) {
        activity.viewModel.finishRideByPush(
            rideId = (event as DrivingDialogEvent.ShowDialog).rideId,
            driverLatLngPoint =
                LatLngPoint(
                    latitude = latitude,
                    longitude = longitude,
                    tMilliSecond = time,
                    accuracy = accuracy,
                ),
        )
    }
}
