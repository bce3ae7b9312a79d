/*
 * Reacts to each emitted RideModel by building and showing a new CallOptionsDialog on the
 * activity's context. The call listener is tied to that ride. The other option is tied only to the
 * activity and labelled from a string resource.
 */
package io.cyvenor.tada.driver.ui.history

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.dialog.CallOptionsDialog
import kotlinx.coroutines.flow.FlowCollector

internal class RideDetailCollector(
    private val activity: HistoryDetailActivity,
) : FlowCollector<RideModel> {
    override suspend fun emit(ride: RideModel) {
        CallOptionsDialog(
            activity.context,
            param = CallOptionsDialog.Param(
                callListener = RideRiderPhoneAction(activity, ride),
                otherListener = RideHelpCenterSendAction(activity),
                otherText = activity.getString(R.string.dialog_send_help_center_msg_1)
            )
        ).show()
    }
}
