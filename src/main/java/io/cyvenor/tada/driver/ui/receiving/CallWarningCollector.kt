/*
 * Handles each proxy-phone result. When no warning is needed, it dials the proxy identifier
 * straight away. Otherwise it opens a call-options dialog whose call and chat buttons both wrap
 * that same result.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.CallOptionsDialog
import kotlinx.coroutines.flow.FlowCollector
import ride.usecase.GetProxyPhoneUseCase

class CallWarningCollector(
    private val activity: ReceivingActivity
) : FlowCollector<GetProxyPhoneUseCase.Result> {
    override suspend fun emit(value: GetProxyPhoneUseCase.Result) {
        // The early return means no dialog is built when the warning flag is false.
        if (value.showWarningDialog.not()) {
            activity.callPhone(value.proxyIdentifier)
            return
        }

        CallOptionsDialog.Param(
            callListener = RiderCallAction(activity, value),
            otherListener = RiderChatAction(activity, value),
            otherText = activity.getString(R.string.common_contact_customer)
        ).let {
            CallOptionsDialog(activity, it).show()
        }
    }
}
