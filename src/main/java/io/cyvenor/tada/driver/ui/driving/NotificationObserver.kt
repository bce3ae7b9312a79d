/*
 * Observes push messages. When showProgress is set and a value is a Resource, it first applies the
 * shared progress and view-enabling step. Every non-null value is then treated as a RemoteMessage
 * and routed by its data map. A message carrying "online" updates the activity's online state and
 * shows a ConfirmDialog2. Any other message is mapped from its "type" to a Notification. That
 * notification refetches rides, dismisses the change-destination dialog, requests confirmation
 * info, shows a toast or snackbar, or requests an ETA warning log id. Exceptions while handling
 * the online update or parsing the type are logged and swallowed.
 */
package io.cyvenor.tada.driver.ui.driving

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.bank.display.showSnackBar
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.messageview.CustomToast
import app.messageview.ToastBackground
import com.google.firebase.messaging.RemoteMessage
import io.cyvenor.tada.driver.model.Notification
import io.cyvenor.tada.driver.model.response.RideModel
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog2
import logging.Logger

internal class NotificationObserver<T>(
    private val showProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: DrivingActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        t?.let {
            if (showProgress && t is Resource<*>) {
                // A Fragment owner is resolved to its host activity; any other owner gives null
                // and skips the progress step.
                val baseActivity: BaseActivity? = when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> null
                }

                baseActivity?.let {
                    when (t.status) {
                        ResourceStatus.SUCCESS -> {
                            baseActivity.hideProgress()

                            views.forEach { it.isEnabled = true }
                        }
                        ResourceStatus.LOADING -> {
                            baseActivity.showProgress()

                            views.forEach { it.isEnabled = false }
                        }
                        ResourceStatus.ERROR -> {
                            baseActivity.hideProgress()

                            views.forEach { it.isEnabled = true }
                        }
                    }
                }
            }

            // All branching below reads string values from the message's data map; missing keys
            // read as null.
            val remoteMessage = t as RemoteMessage
            // The mere presence of the "online" key selects this branch, whatever its value.
            if (remoteMessage.data.containsKey("online")) {
                try {
                    // Kotlin's nullable equals is case-sensitive, so null, "True" or "1" all give
                    // false; only exactly "true" gives true.
                    val online = remoteMessage.data["online"].equals("true")
                    activity.onlineChanged(online)

                    // Title comes from "t" and message from "m"; a missing key passes null to the
                    // dialog.
                    val dialog = ConfirmDialog2(
                        activity,
                        remoteMessage.data["t"],
                        remoteMessage.data["m"],
                        DrivingActivity.NoOpCallbackFirst,
                        DrivingActivity.NoOpCallbackSecond,
                        true
                    )
                    dialog.show()
                } catch (e: java.lang.Exception) {
                    // Logging and swallowing the exception lets this observer keep handling later
                    // messages.
                    Logger.e(e)
                }
            } else {
                // Whether fromType returns null or throws, notification ends up null, and the
                // whole dispatch below is skipped.
                val notification = try {
                    Notification.fromType(remoteMessage.data["type"])
                } catch (e: java.lang.Exception) {
                    Logger.e(e)
                    null
                }

                notification?.let {
                    when (notification) {
                        Notification.RIDE_COD_CANCELED -> {
                            // An open change-destination dialog is dismissed before rides are
                            // refetched; a null dialog is skipped.
                            activity.changeDestinationDialog?.dismiss()
                            activity.rideViewModel.fetchRides()
                        }
                        Notification.RIDE_EXPIRED,
                        Notification.RIDE_ASSIGNED,
                        Notification.RIDE_COD_STARTED,
                        Notification.RIDE_COD_FINISHED -> {
                            // These four types need no handling beyond a ride refetch.
                            activity.rideViewModel.fetchRides()
                        }
                        Notification.RIDE_COD_CONFIRM_REQUESTED -> {
                            // The request needs a ride id in "ri"; without it, the message is
                            // ignored.
                            remoteMessage.data["ri"]?.let {
                                activity.drivingViewModel.getIxroMexInfo(it)
                            }
                        }
                        Notification.IMPOSE_PENALTY -> {
                            // The toast text falls back from the notification body to data "m",
                            // then to an empty string, so a text is always passed.
                            CustomToast.make(
                                activity.lifecycleScope,
                                activity,
                                remoteMessage.notification?.body
                                    ?: remoteMessage.data["m"]
                                    ?: "",
                                2L,
                                Gravity.CENTER,
                                ToastBackground.TRANSPARENT
                            )?.show()
                        }
                        Notification.NR -> {
                            // For NR, rides are refetched only while rideViewModel.online is true;
                            // otherwise the message is ignored.
                            if (activity.rideViewModel.online)
                                activity.rideViewModel.fetchRides()
                        }
                        Notification.HAILING_PICKUP_ETA_WARNING -> {
                            val rideId = (activity.drivingViewModel.currentRide.value as RideModel?)?.id
                            // A missing current ride or a blank id such as "  " skips the request
                            // entirely.
                            if (!rideId.isNullOrBlank()) {
                                activity.etaViewModel.getEtaWarningLogId(
                                    (activity.drivingViewModel.currentRide.value as RideModel?)?.id ?: ""
                                )
                            }
                        }
                        Notification.HOURLY_RENTAL_EXPIRED -> {
                            // The snackbar receives data "m" as is, even when that key is absent.
                            activity.context.showSnackBar(remoteMessage.data["m"])
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
