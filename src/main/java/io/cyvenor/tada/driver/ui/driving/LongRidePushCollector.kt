/*
 * Shows a confirmation dialog for DrivingDialogEvent.ShowDialog events and ignores every other
 * event type. Confirming fetches the driver's current location and, on success, asks
 * drivingViewModel to finish the ride named in the event; if the location cannot be obtained, a
 * snackbar with the location permission rationale appears instead. The view model is told the
 * dialog was shown as soon as it appears.
 */
package io.cyvenor.tada.driver.ui.driving

import app.bank.display.showSnackBar
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.LatLngPoint
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.MessageDialog

internal class LongRidePushCollector(private val activity: DrivingActivity) {
    /**
     * Invoked once per dialog event; the dialog's texts and button labels all come from the event.
     */
    suspend operator fun invoke(event: DrivingDialogEvent) {
        // Any other DrivingDialogEvent subtype falls through with no effect.
        if (event is DrivingDialogEvent.ShowDialog) {
            // The positive button first gets the current location. The ride is finished only if
            // that succeeds. LatLngPoint takes time, then heading, then accuracy.
            MessageDialog(
                context = activity.context,
                titleDialog = event.titleText,
                message = event.subText,
                negativeButtonText = activity.getString(event.negativeButtonTextRes),
                positiveButtonText = activity.getString(event.positiveButtonTextRes),
                positiveListener = {
                    activity.getCurrentLocation(
                        activity = activity,
                        onFailure = {
                            activity.showSnackBar(R.string.location_permission_rationale)
                        },
                        onSuccess = { lat, lon, accuracy, bear, time ->
                            val driverLatLngPoint = LatLngPoint(
                                lat,
                                lon,
                                time,
                                bear,
                                accuracy,
                            )

                            activity.drivingViewModel.finishRideByPush(
                                rideId = event.rideId,
                                driverLatLongPoint = driverLatLngPoint
                            )
                        }
                    )
                },
                negativeButtonType = ButtonStyle.Outlined,
            ).show()


            // Runs right after show() returns, before any button is pressed, so the view model
            // records the dialog as displayed even if the driver never confirms.
            activity.drivingViewModel.onLongRidePushDialogShown()
        }
    }
}
