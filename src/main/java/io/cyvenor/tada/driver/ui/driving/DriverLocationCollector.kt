/*
 * Forwards each FinishRideByLongRidePushUiEvent to the activity, which finishes the event's ride
 * at drop-off using the driver position carried in the event.
 */
package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.flow.FlowCollector

internal class DriverLocationCollector(private val activity: DrivingActivity) :
    FlowCollector<FinishRideByLongRidePushUiEvent> {
    override suspend fun emit(value: FinishRideByLongRidePushUiEvent) {
        // The event's driverLatLngPoint is passed on unchanged as driverLatLongPoint.
        activity.finishRideAtDropOff(
            ride = value.ride,
            driverLatLongPoint = value.driverLatLngPoint
        )
    }
}
