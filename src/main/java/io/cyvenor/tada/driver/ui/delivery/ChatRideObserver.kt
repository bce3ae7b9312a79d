/*
 * Opens the ride chat on the DeliveryConfirmFormActivity when an observed value holds a
 * DeliveryRideModel. With showLoading set, Resource values also drive the host BaseActivity's
 * progress indicator and toggle the given views. The chat step then reads the value as an
 * Optional, and an empty value does nothing.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import webview.Optional

class ChatRideObserver<T>(private val showLoading: Boolean,
                          private val owner: LifecycleOwner,
                          private val views: Array<View>,
                          private val activity: DeliveryConfirmFormActivity) : Observer<T> {

    override fun onChanged(t: T) {
        t ?: return

        if (showLoading && t is Resource<*>) {
            // Resolved from the owner itself or from a Fragment's host activity; otherwise null,
            // so no progress is shown.
            val baseActivity: BaseActivity? = when (owner) {
                is BaseActivity -> owner
                is Fragment -> owner.activity as? BaseActivity
                else -> null
            }

            baseActivity?.run {
                when (t.status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        hideProgress()
                        views.forEach { view ->
                            view.isEnabled = true
                        }
                    }
                    // The views stay disabled from LOADING until a SUCCESS or ERROR arrives.
                    ResourceStatus.LOADING -> {
                        showProgress()
                        views.forEach { view ->
                            view.isEnabled = false
                        }
                    }
                }
            }
        }

        t as Optional<*>
        val response = t.value as DeliveryRideModel?
        if (response != null) {
            // The chat target is derived from the response's rideDetail, and the runnable is bound
            // to the same activity.
            activity.openChat(
                RideChatModel.fromRide(response.rideDetail),
                ActivityActionRunnable(activity)
            )
        }
    }
}
