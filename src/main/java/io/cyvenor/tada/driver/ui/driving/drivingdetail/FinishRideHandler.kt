/*
 * Maps a finished-ride outcome to an ordered chain of screens and hands them all to the activity
 * in a single push.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import android.content.Intent
import io.cyvenor.tada.driver.model.FinishRideType
import io.cyvenor.tada.driver.ui.finish.OrderResultActivity
import io.cyvenor.tada.driver.ui.finish.PaymentWaitActivity
import io.cyvenor.tada.driver.ui.finish.RemindQrPayActivity

class FinishRideHandler(private val activity: DrivingDetailActivity) {
    fun handle(type: FinishRideType) {
        // SimpleQrPay gives payment wait then QR pay reminder, QrPay gives order result then
        // reminder, and Others gives only the order result; list order is kept when pushed.
        val intents: List<Intent> = when (type) {
            is FinishRideType.SimpleQrPay -> mutableListOf(
                PaymentWaitActivity.createIntent(activity, type.finishedRide),
                RemindQrPayActivity.createIntent(activity)

            )
            is FinishRideType.QrPay -> mutableListOf(
                OrderResultActivity.createIntent(activity, rideModel = type.finishedRide),
                RemindQrPayActivity.createIntent(activity)
            )
            is FinishRideType.Others -> mutableListOf(
                OrderResultActivity.createIntent(activity, rideModel = type.finishedRide)
            )
        }
        // Spreads the list as varargs, so a QrPay outcome pushes two intents with the order result
        // first.
        activity.pushActivities(*intents.toTypedArray())
    }
}
