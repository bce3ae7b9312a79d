/*
 * For each emitted ride, shows a call-options dialog that lets the driver either request the
 * rider's phone or open a chat for that ride.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.dialog.CallOptionsDialog
import kotlinx.coroutines.flow.FlowCollector

class RideModelCollector(
    private val activity: DrivingDetailActivity
) : FlowCollector<RideModel> {
    /**
     * Both actions capture the emitted ride, so each dialog stays tied to the ride that opened it.
     */
    override suspend fun emit(value: RideModel) {
        activity.apply {
            CallOptionsDialog(
                context,
                CallOptionsDialog.Param(
                    CallRiderAction(activity, value),
                    OpenChatFromRideAction(activity, value),
                    getString(R.string.call_desc)
                )
            ).show()
        }
    }
}
