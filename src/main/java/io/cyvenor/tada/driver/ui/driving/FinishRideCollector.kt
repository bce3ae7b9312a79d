/*
 * Maps a FinishRideType to the screens shown after a ride ends and pushes them onto the activity
 * in a single call. Both QR variants queue a RemindQrPayActivity after their finish screen, while
 * Others shows only the order result.
 */
package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.FinishRideType
import io.cyvenor.tada.driver.ui.finish.OrderResultActivity
import io.cyvenor.tada.driver.ui.finish.PaymentWaitActivity
import io.cyvenor.tada.driver.ui.finish.RemindQrPayActivity

internal class FinishRideCollector(
    private val activity: DrivingActivity
) {
    suspend operator fun invoke(type: FinishRideType) {
        // Each branch builds its intents in display order, finish screen first, so the reminder
        // screen follows it.
        val intents = when (type) {
            is FinishRideType.SimpleQrPay -> {
                // SimpleQrPay opens with a payment-wait screen for the finished ride, whereas
                // QrPay goes straight to the order result.
                val finishIntent = PaymentWaitActivity.createIntent(activity, type.finishedRide)
                val receivingIntent = RemindQrPayActivity.createIntent(activity)

                mutableListOf(finishIntent, receivingIntent)
            }

            is FinishRideType.QrPay -> {
                val finishIntent = OrderResultActivity.createIntent(activity, rideModel = type.finishedRide)
                val receivingIntent = RemindQrPayActivity.createIntent(activity)

                mutableListOf(finishIntent, receivingIntent)
            }

            is FinishRideType.Others -> mutableListOf(
                OrderResultActivity.createIntent(activity, rideModel = type.finishedRide)
            )
        }

        // The list is spread into varargs, so pushActivities receives one or two intents depending
        // on the branch.
        activity.pushActivities(*intents.toTypedArray())
    }
}
