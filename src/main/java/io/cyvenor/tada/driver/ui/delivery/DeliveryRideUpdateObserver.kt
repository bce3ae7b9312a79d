/*
 * Handles each value emitted after a delivery ride is updated. With showProgress set and a
 * BaseActivity found through the lifecycle owner, the Resource status toggles its progress
 * indicator and the enabled state of the given views. Then, for every non-null value whatever its
 * status, including LOADING, the delivery activity's progress is hidden and the current ride is
 * fetched again.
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

// Reloads the current delivery ride after it has been updated.
class DeliveryRideUpdateObserver<T>(
    private val showProgress: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val views: Array<out View>,
    private val activity: DeliveryActivity
) : Observer<T> {
    override fun onChanged(response: T) {
        if (response != null) {
            if (showProgress && response is Resource<*>) {
                // The owner itself, or a fragment's host activity, is used only if it is a
                // BaseActivity; otherwise the UI is left untouched.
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
            activity.hideProgress()
            // Skipped when no current ride is held or its rideId is null.
            activity.deliveryViewModel.getCurrentDeliveryRide().value?.rideId?.let {
                Logger.d("TransferRide> deliveryRideUpdated -> getDeliveryRide()")
                activity.deliveryViewModel.getDeliveryRide(it)
            }
        }
    }
}
