/*
 * Callback that, when invoked, asks the activity's ride view model for the rider phone of the
 * captured ride.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.model.response.RideModel

internal class RideCallAction(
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
