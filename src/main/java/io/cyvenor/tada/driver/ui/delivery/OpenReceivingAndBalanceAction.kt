/*
 * A callback that opens the receiving screen with the balance-complete screen on top of it, then
 * closes this delivery activity.
 */
package io.cyvenor.tada.driver.ui.delivery

import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity

internal class OpenReceivingAndBalanceAction(
    private val activity: DeliveryActivity,
    private val model: RideModel
) : () -> Unit {
    override fun invoke() {
        // startActivities builds a back stack from the array, so DeliveryBalanceCompleteActivity
        // is shown first and back leads to ReceivingActivity.
        activity.startActivities(
            arrayOf(
                ReceivingActivity.createIntent(activity),
                DeliveryBalanceCompleteActivity.createIntent(
                    activity,
                    model,
                    activity.deliveryViewModel.getCurrentDeliveryRide().value
                )
            )
        )

        activity.finish()
    }
}
