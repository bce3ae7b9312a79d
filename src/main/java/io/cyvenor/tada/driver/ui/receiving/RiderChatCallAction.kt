/*
 * Call action given to the chat screen; invoking it asks the ride view model for the rider phone
 * of the result's retry ride.
 */
package io.cyvenor.tada.driver.ui.receiving

import ride.usecase.GetProxyPhoneUseCase

internal class RiderChatCallAction(
    private val activity: ReceivingActivity,
    private val result: GetProxyPhoneUseCase.Result
) : Function0<Unit> {

    override fun invoke() {
        requestRiderPhone()
    }

    private fun requestRiderPhone() {
        activity.rideViewModel.getRiderPhone(result.retryRide)
    }

}
