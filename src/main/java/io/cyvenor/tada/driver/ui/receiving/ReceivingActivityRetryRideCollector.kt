/*
 * Handles each emitted retry state in one of two ways: it dials the proxy identifier at once, or
 * it opens a RetryRideDialog. The dialog's call and chat buttons both lead back to the view
 * model's rider phone lookup for the same retry ride.
 */
package io.cyvenor.tada.driver.ui.receiving

import ride.RideRetryState
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.ui.dialog.RetryRideDialog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Calls the rider directly, or shows the retry ride dialog when a warning is needed.
 */
internal class ReceivingActivityRetryRideCollector(
    private val activity: ReceivingActivity
) : FlowCollector<RideRetryState.Details> {
    override suspend fun emit(state: RideRetryState.Details) {
        when {
            // When no warning is needed, the call goes straight to the proxy identifier and no
            // dialog is built.
            !state.showWarningDialog -> activity.callPhone(state.proxyIdentifier)
            else -> RetryRideDialog(
                activity,
                RetryRideDialog.Config(
                    callAction = { activity.receivingViewModel.getRiderPhone(state.retryRide) },
                    chatAction = {
                        activity.openRideChat(
                            data = RideChatModel.fromRide(state.retryRide),
                            action = { activity.receivingViewModel.getRiderPhone(state.retryRide) }
                        )
                    },
                    message = activity.getString(R.string.label_retry_message)
                )
            ).show()
        }
    }
}
