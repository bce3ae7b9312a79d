/*
 * Used as the positive-button action of the finish-ride dialog. It asks for the driver's current
 * location, finishes the ride with it on success, and shows a location error snackbar on failure.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import io.cyvenor.tada.driver.ui.driving.DrivingDialogEvent

internal class FinishRideLocationAction(
    private val activity: DrivingDetailActivity,
    private val event: DrivingDialogEvent,
) : () -> Unit {
    override fun invoke() {
        activity.getCurrentLocation(
            activity = activity,
            onFailure = ShowLocationErrorAction(activity),
            onSuccess = FinishRideLocationCallback(activity, event),
        )
    }
}
