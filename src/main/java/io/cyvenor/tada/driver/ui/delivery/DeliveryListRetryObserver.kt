/*
 * Handles each value from a delivery-list retry call. When showProgress is set and the value is a
 * Resource, its status drives a BaseActivity's progress indicator and the enabled state of the
 * given views. Any non-null value that is not a LOADING Resource then hides the delivery
 * activity's progress and reloads the current ride by its rideId. Values of other types take that
 * path too.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import logging.Logger

// Reloads the current delivery ride after the delivery list retry responds.
class DeliveryListRetryObserver<T>(
    private val showProgress: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val views: Array<out View>,
    private val activity: DeliveryActivity
) : Observer<T> {
    override fun onChanged(response: T) {
        if (response != null) {
            if (showProgress && response is Resource<*>) {
                // The owner itself, or a fragment's host activity, serves as the BaseActivity. Any
                // other owner, or a detached fragment whose activity is null, skips the UI
                // toggling.
                val baseActivity = when (lifecycleOwner) {
                    is BaseActivity -> lifecycleOwner
                    is Fragment -> {
                        if (lifecycleOwner.activity is BaseActivity) {
                            lifecycleOwner.activity as BaseActivity
                        } else {
                            null
                        }
                    }
                    else -> null
                }
                if (baseActivity != null) {
                    when (response.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            baseActivity.hideProgress()
                            for (view in views) {
                                view.isEnabled = true
                            }
                        }
                        ResourceStatus.LOADING -> {
                            baseActivity.showProgress()
                            for (view in views) {
                                view.isEnabled = false
                            }
                        }
                    }
                }
            }
            // LOADING waits for the answer; ERROR also hides progress and triggers a reload.
            if (response is Resource<*> && response.status == ResourceStatus.LOADING) return
            activity.hideProgress()
            // No reload happens when there is no current ride or its rideId is null.
            activity.deliveryViewModel.getCurrentDeliveryRide().value?.rideId?.let {
                Logger.d("TransferRide> retryDeliveryListResponse -> getDeliveryRide()")
                activity.deliveryViewModel.getDeliveryRide(it)
            }
        }
    }
}
