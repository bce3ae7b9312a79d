/*
 * Shows a cancellable "delivery cancelled" dialog when a ride status marks the delivery as ended;
 * null and other statuses are ignored.
 */
package io.cyvenor.tada.driver.ui.delivery

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog2
import kotlinx.coroutines.flow.FlowCollector

internal class RideStatusFlowCollector(
    private val activity: DeliveryActivity
) : FlowCollector<RideStatus?> {
    override suspend fun emit(value: RideStatus?) {
        val status = value ?: return
        // Any status from USER_CANCELED through EXPIRED ends the delivery
        if (status.value in RideStatus.USER_CANCELED.value..RideStatus.EXPIRED.value) {
            // EmptyAction and OpenReceivingAction are the dialog's two actions; ConfirmDialog2
            // decides which button gets which.
            val dialog = ConfirmDialog2(
                activity,
                activity.getString(R.string.deliveryCancelledTitle),
                activity.getString(R.string.deliveryCancelledDesc),
                EmptyAction,
                OpenReceivingAction(activity),
            ).apply { setCancelable(true) }
            // A new dialog is built and shown for each matching emission.
            dialog.show()
        }
    }
}
