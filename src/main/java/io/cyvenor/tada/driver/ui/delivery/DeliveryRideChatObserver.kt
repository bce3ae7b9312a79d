/*
 * Opens the ride chat when a delivery ride update arrives. After the shared progress handling, the
 * update is read as an Optional that wraps a DeliveryRideModel. An empty Optional does nothing. A
 * present one builds a chat model from its ride detail and opens the chat with a ForwardingAction
 * bound to the same activity.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import webview.Optional
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.model.response.DeliveryRideModel

class DeliveryRideChatObserver(
    val showsProgress: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: DeliveryActivity,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        if (o == null) {
            return
        }

        // For a Resource, the owner activity, or a fragment's host BaseActivity, shows progress
        // and disables the views while loading. It hides progress and re-enables them on success
        // or error.
        if (showsProgress && o is Resource<*>) {
            (when (lifecycleOwner) {
                is BaseActivity -> lifecycleOwner
                is Fragment -> lifecycleOwner.activity as? BaseActivity
                else -> null
            })?.apply {
                when (o.status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        hideProgress()
                        views.forEach { it.isEnabled = true }
                    }

                    ResourceStatus.LOADING -> {
                        showProgress()
                        views.forEach { it.isEnabled = false }
                    }
                }
            }
        }

        val deliveryRideModelDetail = (o as Optional<DeliveryRideModel>).value

        deliveryRideModelDetail?.let {
            // The chat model comes from the nested ride detail, not from the delivery model
            // itself.
            activity.openChat(
                RideChatModel.fromRide(it.rideDetail),
                forwardingAction = ForwardingAction(activity)
            )
        }
    }
}
