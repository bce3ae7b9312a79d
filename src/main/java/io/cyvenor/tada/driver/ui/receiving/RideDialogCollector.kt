/*
 * For each emitted ride, shows a call-options dialog. The call button requests the rider phone,
 * and the other button, labelled contact customer, opens the ride chat; both actions capture that
 * ride.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.dialog.CallOptionsDialog
import kotlinx.coroutines.flow.FlowCollector

internal class RideDialogCollector(
    private val activity: ReceivingActivity
) : FlowCollector<RideModel> {
    override suspend fun emit(value: RideModel) {
        CallOptionsDialog.Param(
            callListener = RideCallAction(activity, value),
            otherListener = RideChatAction(activity, value),
            otherText = activity.getString(R.string.common_contact_customer)
        ).let {
            CallOptionsDialog(activity, it).show()
        }
    }

}
