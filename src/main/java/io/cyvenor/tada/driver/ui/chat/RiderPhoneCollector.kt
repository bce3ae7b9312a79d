/*
 * For each emitted ride model, shows a call options dialog. The call choice requests that ride's
 * rider phone, while the other choice, labelled with the call-partner-disabled text, does nothing.
 */
package io.cyvenor.tada.driver.ui.chat

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.dialog.CallOptionsDialog
import kotlinx.coroutines.flow.FlowCollector

internal class RiderPhoneCollector(
    private val activity: ChatActivity,
) : FlowCollector<RideModel> {

    override suspend fun emit(value: RideModel) {
        CallOptionsDialog(
            activity.context, CallOptionsDialog.Param(
                callListener = RiderPhoneAction(activity, value),
                otherListener = RiderPhoneEmptyAction,
                otherText = activity.getString(R.string.call_partner_disabled)
            )
        ).show()
    }
}
