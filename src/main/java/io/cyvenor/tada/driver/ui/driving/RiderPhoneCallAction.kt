/*
 * Deferred action that asks the view model for the rider's phone, using the model captured at
 * construction, which may be null.
 */
package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.response.RideModel

internal class RiderPhoneCallAction(
    private val activity: DrivingActivity,
    private val model: RideModel?,
) : () -> Unit {

    override fun invoke() {
        activity.drivingViewModel.getRiderPhone(model)
    }
}
