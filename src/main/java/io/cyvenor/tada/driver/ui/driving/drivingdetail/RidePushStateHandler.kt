/*
 * For a ShowDialog push event, shows a message dialog whose positive button finishes the ride at
 * the driver's current location, then tells the view model the dialog was shown. Other event types
 * are ignored.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.driving.DrivingDialogEvent

internal class RidePushStateHandler(
    private val activity: DrivingDetailActivity,
) {
    suspend fun handle(event: DrivingDialogEvent) {
        if (event is DrivingDialogEvent.ShowDialog) {
            // The title and message come from the event as given, while both button labels are
            // looked up from the resource ids the event carries.
            MessageDialog(
                context = activity.context,
                titleDialog = event.titleText,
                message = event.subText,
                negativeButtonText =
                    activity.getString(
                        event.negativeButtonTextRes,
                    ),
                positiveButtonText =
                    activity.getString(
                        event.positiveButtonTextRes,
                    ),
                positiveListener = FinishRideLocationAction(activity, event),
                positiveButtonType = ButtonStyle.Outlined,
            ).show()

            // Called on every ShowDialog event right after show(), whether or not the user later
            // presses the positive button.
            activity.viewModel.onLongRidePushDialogShown()
        }
    }
}
