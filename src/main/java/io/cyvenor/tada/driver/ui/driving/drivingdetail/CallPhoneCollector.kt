/*
 * Handles each proxy-phone lookup result by dialing its proxy identifier directly or, when the
 * result flags a warning, showing a call-options dialog with retry choices.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.CallOptionsDialog
import kotlinx.coroutines.flow.FlowCollector
import ride.usecase.GetProxyPhoneUseCase

class CallPhoneCollector(
    private val activity: DrivingDetailActivity
) : FlowCollector<GetProxyPhoneUseCase.Result> {
    override suspend fun emit(value: GetProxyPhoneUseCase.Result) {
        // A flagged warning skips dialing entirely, and both dialog actions receive the same
        // result, so any retry targets its retryRide.
        if (value.showWarningDialog)
            activity.apply {
                CallOptionsDialog(
                    context,
                    CallOptionsDialog.Param(
                        RetryCallAction(activity, value),
                        RetryChatAction(activity, value),
                        getString(R.string.call_desc)
                    )
                ).show()
            }
        else
            activity.callPhone(value.proxyIdentifier)
    }
}
