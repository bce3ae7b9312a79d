/*
 * Click action that hands the event's ride to the ride view model's call-button handler.
 */
package io.cyvenor.tada.driver.ui.receiving

internal class CallButtonAction(
    private val activity: ReceivingActivity,
    private val event: AnotherActiveRideUiEvent
) : () -> Unit {
    override fun invoke() {
        activity.rideViewModel.onCallButtonClicked(event.ride)
    }
}
