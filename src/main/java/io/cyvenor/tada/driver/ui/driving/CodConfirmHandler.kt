/*
 * Callback that clears the activity's pendingDialog reference, then calls confirmCod with the
 * ride's id.
 */
package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.response.RideModel

internal class CodConfirmHandler(
    private val activity: DrivingActivity,
) : (RideModel) -> Unit {

    override fun invoke(it: RideModel) {
        activity.pendingDialog = null
        activity.drivingViewModel.confirmCod(it.id)
    }
}
