/*
 * Builds the same retry dialog as the state-based retry collector, but without any condition, for
 * each RideModel emitted.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.dialog.RetryRideDialog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the retry ride dialog for the emitted ride.
 */
internal class ReceivingActivityRideRetryCollector(
    private val activity: ReceivingActivity
) : FlowCollector<RideModel> {
    override suspend fun emit(ride: RideModel) {
        // A new dialog instance is created for each emission. The chat button opens ride chat and
        // passes the rider phone lookup along as its follow-up action.
        RetryRideDialog(
            activity,
            RetryRideDialog.Config(
                callAction = { activity.receivingViewModel.getRiderPhone(ride) },
                chatAction = {
                    activity.openRideChat(
                        data = RideChatModel.fromRide(ride),
                        action = { activity.receivingViewModel.getRiderPhone(ride) }
                    )
                },
                message = activity.getString(R.string.label_retry_message)
            )
        ).show()
    }
}
