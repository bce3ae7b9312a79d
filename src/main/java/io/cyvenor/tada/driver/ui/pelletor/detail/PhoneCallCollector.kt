/*
 * Reacts to a proxy-phone lookup result for the detail screen. It dials proxyIdentifier directly
 * unless the result asks for a warning, in which case it offers a choice between calling and
 * chatting for that result's retryRide.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.ui.dialog.CallOptionsDialog
import kotlinx.coroutines.flow.FlowCollector
import ride.usecase.GetProxyPhoneUseCase

internal class PhoneCallCollector(
    private val activity: PelleTorDetailActivity
) : FlowCollector<GetProxyPhoneUseCase.Result> {
    override suspend fun emit(value: GetProxyPhoneUseCase.Result) {
        if (value.showWarningDialog.not()) {
            activity.callPhone(value.proxyIdentifier)
        } else {
            // The call button asks viewModel.getRiderPhone again with retryRide; the other button,
            // labelled take_note_call, opens chat built from that ride.
            CallOptionsDialog(
                context = activity.context,
                param = CallOptionsDialog.Param(
                    callListener = {
                        activity.viewModel.getRiderPhone(value.retryRide)
                    },
                    otherListener = {
                        activity.startChat(RideChatModel.fromRide(value.retryRide))
                    },
                    otherText = activity.getString(R.string.take_note_call)
                )
            ).show()
        }
    }
}
