/*
 * Collects the ride view model's another-active-ride dialog flow into a DialogCollector for the
 * activity.
 */
package io.cyvenor.tada.driver.ui.receiving

suspend fun anotherRideDialogCollectJob(activity: ReceivingActivity) {
    activity.rideViewModel.showAnotherActiveRideDialog.collect(
        DialogCollector(
            activity
        )
    )
}
