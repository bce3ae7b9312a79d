/*
 * Receives proxy-phone lookup results from a flow and either dials the returned number through the
 * activity or, when a warning is flagged, shows a call-options dialog whose two actions go back to
 * the activity's view model.
 */
package io.cyvenor.tada.driver.ui.history

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.CallOptionsDialog
import kotlinx.coroutines.flow.FlowCollector
import ride.usecase.GetProxyPhoneUseCase

class CallPhoneHandler(private val activity: HistoryDetailActivity)
    : FlowCollector<GetProxyPhoneUseCase.Result> {
    override suspend fun emit(value: GetProxyPhoneUseCase.Result) {
        // When the flag is set, proxyIdentifier is ignored, and choosing to call repeats the
        // lookup for retryRide instead of dialing.
        if (value.showWarningDialog) {
            CallOptionsDialog(
                activity.context, CallOptionsDialog.Param(
                    callListener = {
                        activity.viewModel.getRiderPhone(ride = value.retryRide)
                                   },
                    otherListener = {
                                        activity.viewModel.sendToHelpCenter()
                                        },
                    otherText = activity.getString(R.string.dialog_send_help_center_msg_1)
                )
            ).show()
        } else {
            activity.callPhone(phone = value.proxyIdentifier)
        }
    }
}
