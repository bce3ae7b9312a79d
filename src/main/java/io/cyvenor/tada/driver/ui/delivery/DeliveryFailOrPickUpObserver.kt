/*
 * Reacts to the combined result of a delivery pickup request and a delivery fail request. It shows
 * an error toast only when both are ResourceErrors. Otherwise, if the pickup succeeded and the
 * form has a rideModel, it asks pickupViewModel to update that ride's status. With showLoading
 * set, Resource values first drive the host progress indicator and toggle the given views.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.bank.display.showToast
import app.driver.api.Resource
import app.driver.api.Resource.ResourceError
import app.driver.api.ResourceStatus
import app.delivery.confirm.DeliveryFailOrPickUpResponse
import io.cyvenor.tada.driver.R
import app.ui.base.BaseActivity

class DeliveryFailOrPickUpObserver<T>(private val showLoading: Boolean,
                            private val owner: LifecycleOwner,
                            private val views: Array<View>,
                            private val activity: DeliveryConfirmFormActivity) : Observer<T> {

    override fun onChanged(t: T) {
        t ?: return

        if (showLoading && t is Resource<*>) {
            // Taken from the owner or from a Fragment's host activity; other owners skip progress
            // handling.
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
                    ResourceStatus.LOADING -> {
                        showProgress()
                        views.forEach { view ->
                            view.isEnabled = false
                        }
                    }
                }
            }
        }

        val data = t as DeliveryFailOrPickUpResponse
        // A null request is not a ResourceError, so one missing request rules out the toast. For
        // example, a pickup ResourceError together with a successful fail request shows nothing
        // and updates nothing.
        if (data.deliveryListPickupWithFileByIdRequest is ResourceError
            && data.deliveryListFailRequest is ResourceError) {
            showToast(activity, R.string.delivery_ride_error)
        } else {
            activity.rideModel?.let {
                // A null pickup request gives a null status here, so no update is made.
                if (data.deliveryListPickupWithFileByIdRequest?.status == ResourceStatus.SUCCESS) {
                    activity.pickupViewModel.updateRideStatus(it)
                }
            }
        }
    }
}
