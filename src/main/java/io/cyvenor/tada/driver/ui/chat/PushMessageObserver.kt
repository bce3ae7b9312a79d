/*
 * Observes single-use events that carry a Firebase push message, and handles a push that cancels
 * this chat's ride by replacing any open confirm dialog with one that explains the cancellation.
 * If withProgress is set and the value is a Resource, it first toggles the owning BaseActivity's
 * progress indicator and enables or disables the given views. The value must be a SingleEvent that
 * wraps a RemoteMessage, or the casts throw. getContentIfNotHandled consumes each event once.
 * Confirming the dialog opens the receiving screen through ReceivingNavigationAction, and
 * cancelling does nothing.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.compose.util.SingleEvent
import app.ui.base.BaseActivity
import app.ui.close
import app.ui.logException
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog2

internal class PushMessageObserver<T>(
    private val withProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: ChatActivity,
) : Observer<T> {
    override fun onChanged(t: T) {
        // A null value is ignored entirely, with no change to progress or views.
        t ?: return
        if (withProgress && t is Resource<*>) {
            // The progress host is the owner itself if it is a BaseActivity, or a Fragment owner's
            // host activity if that is one; any other owner yields null, which skips the progress
            // handling.
            when (val q = run {
                when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> when (owner.activity is BaseActivity) {
                        true -> owner.activity as BaseActivity
                        false -> null
                    }
                    else -> null
                }
            }) {
                is BaseActivity -> {
                    // SUCCESS and ERROR both hide progress and re-enable the views; LOADING shows
                    // progress and disables them.
                    when (t.status) {
                        ResourceStatus.SUCCESS,
                        ResourceStatus.ERROR -> {
                            q.hideProgress()
                            views.forEach { view: View -> view.isEnabled = true }
                        }
                        ResourceStatus.LOADING -> {
                            q.showProgress()
                            views.forEach { view: View -> view.isEnabled = false }
                        }
                    }
                }
            }
        }
        (t as SingleEvent<*>)
            .getContentIfNotHandled()
            ?.let { it: Any -> it as RemoteMessage }
            ?.also {
                // The payload key "s" is read as the status number, "rn" as the ride id and "type"
                // as the push kind.
                val data: Map<String, String> = it.data
                val ride: RideModel? = activity.viewModel.ride
                // A non-numeric "s" makes toInt throw; the exception is logged and status becomes
                // null, which later selects the operator wording unless the ride is a delivery.
                val status: Int? = try {
                    data["s"]?.toInt()
                } catch (ex: Exception) {
                    ex.logException()
                    null
                }
                val rideId: String? = data["rn"]
                val pushType: String? = try {
                    data["type"]
                } catch (ex: Exception) {
                    ex.logException()
                    null
                }
                // Only a "cancel" push is handled, and its id must equal either the activity's
                // rideId or the loaded ride's id; when ride is null, only the first comparison can
                // match a non-null id.
                if ((rideId == activity.rideId || rideId == ride?.id) &&
                    pushType == "cancel") {
                    val titleId: Int
                    val messageId: Int
                    // Branches are checked in order, so a delivery ride always gets the delivery
                    // text whatever its status. Otherwise status chooses user or driver wording,
                    // and any other or missing status falls to operator wording; for example, a
                    // non-delivery ride whose status equals USER_CANCELED.value shows the
                    // user-cancelled title and message.
                    when {
                        ride?.rideType == RideType.DELIVERY -> {
                            titleId = R.string.title_ride_cancelled_delivery
                            messageId = R.string.text_dispatch_cancelled
                        }
                        status == RideStatus.USER_CANCELED.value -> {
                            titleId = R.string.title_ride_cancelled_by_user
                            messageId = R.string.text_order_cancelled_by_user
                        }
                        status == RideStatus.DRIVER_CANCELED.value -> {
                            titleId = R.string.title_ride_cancelled_by_driver
                            messageId = R.string.text_order_cancelled_by_driver
                        }
                        else -> {
                            titleId = R.string.title_ride_cancelled_by_operator
                            messageId = R.string.text_order_cancelled_by_operator
                        }
                    }
                    // The previous dialog is closed before the field is overwritten, so it is not
                    // left open without a reference.
                    activity.confirmDialog?.close()
                    activity.confirmDialog = ConfirmDialog2(
                        context = activity,
                        titleText = activity.getString(titleId),
                        messageText = activity.getString(messageId),
                        cancelListener = NoOpAction,
                        confirmListener = ReceivingNavigationAction(
                            activity = activity
                        ),
                    )
                    activity.confirmDialog?.let { dialog ->
                        when (dialog.isShowing) {
                            false -> dialog.show()
                            true -> {}
                        }
                    }
                }
            }
    }
}
