/*
 * For every ride emitted, shows a call-options dialog whose call button requests that rider's
 * phone through the view model and whose other button opens a chat built from the same ride.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.dialog.CallOptionsDialog
import kotlinx.coroutines.flow.FlowCollector

internal class RideContactCollector(
    private val activity: PelleTorDetailActivity
) : FlowCollector<RideModel> {
    override suspend fun emit(value: RideModel) {
        // No result is checked here, unlike PhoneCallCollector, so each emission opens its own
        // dialog.
        CallOptionsDialog(
            context = activity.context,
            param = CallOptionsDialog.Param(
                callListener = {
                    activity.viewModel.getRiderPhone(value)
                },
                otherListener = {
                    activity.startChat(RideChatModel.fromRide(value))
                },
                otherText = activity.getString(R.string.take_note_call)
            )
        ).show()
    }
}
