/*
 * Call action passed into the ride chat; invoking it requests the rider phone for the captured
 * ride through the ride view model.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.model.response.RideModel

internal class RideChatCallAction(
    private val activity: ReceivingActivity,
    private val model: RideModel
) : Function0<Unit> {

    override fun invoke() {
        requestRiderPhone()
    }

    private fun requestRiderPhone() {
        activity.rideViewModel.getRiderPhone(model)
    }

}
