/*
 * Collects the unavailable-call toast flow from the ride view model into a ProgressCollector.
 */
package io.cyvenor.tada.driver.ui.receiving

suspend fun unavailableToastCollectJob(activity: ReceivingActivity) {
    activity.rideViewModel.showUnavailableCallToast.collect(
        ProgressCollector(
            activity
        )
    )
}
