/*
 * Routes an incoming push message by its "type" data entry to ride list refreshes, driver status
 * refreshes, dialogs or a toast on the receiving activity. A type that throws while parsing, or
 * parses to null, ends the handler before any other work; types not matched below are only logged.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.lifecycleScope
import app.messageview.CustomToast
import app.messageview.ToastBackground
import com.google.firebase.messaging.RemoteMessage
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.Notification
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog2
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import logging.Logger

suspend fun ReceivingActivity.pushMessageHandler(message: RemoteMessage) {
    val notification: Notification? = try {
        Notification.fromType(message.data["type"] as String?)
    } catch (e: Exception) {
        Logger.e(e)
        null
    }

    notification ?: return

    // Prefers "rn" and falls back to "ri", so data {"ri":"42"} yields "42"; with neither key
    // present, rideNo is null.
    val rideNo: String? = try {
        message.data["rn"] as String? ?: message.data["ri"] as String?
    } catch (e: Exception) {
        Logger.e(e)
        null
    }

    when (notification) {
        // New requests refresh rides only while online, passing the push flag and ride number
        // along with the call.
        Notification.RR,
        Notification.NR -> {
            if (driverViewModel.online) {
                driverViewModel.fetchRides(isPush = true, rideNo = rideNo)
            }
        }
        Notification.CANCEL,
        Notification.RR_EXPIRED,
        Notification.RR_CANCELED,
        Notification.RR_ASSIGNED,
        Notification.RIDE_EXPIRED,
        Notification.RIDE_CANCELED,
        Notification.RIDE_ASSIGNED -> {
            // Offline drivers still refresh on RR_ASSIGNED; the other six types here are ignored
            // while offline.
            if (driverViewModel.online
                || notification == Notification.RR_ASSIGNED
            ) {
                driverViewModel.fetchRides()
            }
        }
        Notification.DOC_PASSED,
        Notification.DRIVER_ONLINE_STATUS_CHANGE -> detailFragment?.fetchDriverStatus(true)
        Notification.HOURLY_RENTAL_EXPIRED -> {
            val title = message.data["t"] as String?
            val content = message.data["m"] as String?

            if (!(title == null && content == null)) {
                ConfirmDialog2(
                    this,
                    titleText = title,
                    messageText = content,
                    confirmListener = {},
                    cancelListener = {},
                    onlyOK = false
                ).show()
                detailFragment?.fetchDriverStatus()
            }
        }
        Notification.DRIVER_REST -> {
            // The dialog is not cancelable, and only the positive button has a listener, which
            // toggles online state.
            showReservationDialog(
                MessageDialog(
                    context = context,
                    titleDialog = getString(R.string.driver_rest_alert_title),
                    supportText = getString(R.string.driver_rest_alert_body),
                    negativeButtonText = getString(R.string.driver_rest_alert_navigate_to_rewarded_driver),
                    positiveButtonText = getString(R.string.driver_rest_alert_finish),
                    positiveListener = { toggleOnline() },
                    positiveButtonType = ButtonStyle.Secondary,
                    cancelable = false
                )
            )
        }
        Notification.IMPOSE_PENALTY -> {
            // The notification body takes precedence over data "m", and an empty message results
            // when neither exists.
            val msg = message.notification?.body ?: message.data["m"] as String? ?: ""
            // 49 = Gravity.TOP | Gravity.CENTER_HORIZONTAL
            CustomToast.make(lifecycleScope, this, msg, 2L, 49, ToastBackground.TRANSPARENT)?.show()
        }
        else -> {
            Logger.i("ReceivingActivity -> pushMessage: ${notification.name}")
        }
    }
}
