/*
 * Pushes each non-null RideStatusDetails into the swipe button, setting its status and ride. It
 * also wires the button's handler to advance that same ride through the activity's
 * proceedRideStatus.
 */
package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.flow.FlowCollector

internal class SwipeButtonStatusCollector(private val activity: DrivingActivity) :
    FlowCollector<RideStatusState.RideStatusDetails?> {
    override suspend fun emit(statusDetails: RideStatusState.RideStatusDetails?) {
        if (statusDetails == null) return

        activity.binding.swipeBtn.setStatus(
            status = statusDetails.status,
            ride = statusDetails.ride,
            handler = {
                activity.proceedRideStatus(statusDetails.ride)
            }
        )
    }
}
