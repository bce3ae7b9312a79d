/*
 * Handles each proxy phone lookup result. When no warning is needed, it dials the proxy identifier
 * directly. Otherwise, it shows a call options dialog whose call choice retries the rider phone
 * request with the same result.
 */
package io.cyvenor.tada.driver.ui.chat

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.CallOptionsDialog
import kotlinx.coroutines.flow.FlowCollector
import ride.usecase.GetProxyPhoneUseCase

internal class CallPhoneCollector(private val activity: ChatActivity) : FlowCollector<GetProxyPhoneUseCase.Result> {

    override suspend fun emit(value: GetProxyPhoneUseCase.Result) {
        if (!value.showWarningDialog) {
            activity.callPhone(value.proxyIdentifier)
        } else {
            // Choosing the other option runs EmptyAction, which does nothing.
            CallOptionsDialog(
                activity.context, CallOptionsDialog.Param(
                    callListener = RiderPhoneRetryAction(activity, value),
                    otherListener = EmptyAction,
                    otherText = activity.getString(R.string.call_partner_disabled)
                )
            ).show()
        }
    }
}
