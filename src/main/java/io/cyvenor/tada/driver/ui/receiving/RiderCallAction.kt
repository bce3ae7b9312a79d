/*
 * Callback that requests the rider phone again for the proxy-phone result's retry ride, through
 * the activity's ride view model.
 */
package io.cyvenor.tada.driver.ui.receiving

import ride.usecase.GetProxyPhoneUseCase

internal class RiderCallAction(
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
