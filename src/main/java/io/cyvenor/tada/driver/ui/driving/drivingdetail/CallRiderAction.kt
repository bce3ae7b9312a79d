/*
 * Zero-argument callback that asks the activity's view model to fetch the phone for one captured
 * ride.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import io.cyvenor.tada.driver.model.response.RideModel

class CallRiderAction(
    private val activity: DrivingDetailActivity,
    private val model: RideModel
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.getRiderPhone(model)
    }
}
