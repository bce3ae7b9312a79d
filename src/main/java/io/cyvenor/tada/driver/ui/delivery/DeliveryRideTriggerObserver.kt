/*
 * Handles each value from a delivery-ride trigger call. With showProgress set and a BaseActivity
 * found through the lifecycle owner, LOADING shows progress and disables the given views, while
 * SUCCESS and ERROR hide it and re-enable them. A SUCCESS then makes the delivery view model fetch
 * the current ride again by its rideId.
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

// Shows progress while loading and reloads the current delivery ride once the trigger succeeds.
class DeliveryRideTriggerObserver<T>(
    private val showProgress: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val views: Array<out View>,
    private val activity: DeliveryActivity
) : Observer<T> {
    override fun onChanged(response: T) {
        if (response != null) {
            if (showProgress && response is Resource<*>) {
                // A fragment owner counts only when its host activity is a BaseActivity; otherwise
                // the status is not shown in the UI.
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
            // ERROR and LOADING stop after the progress handling, so a failed trigger leaves the
            // ride as loaded.
            if ((response as Resource<*>).status == ResourceStatus.SUCCESS) {
                // The id is read from the view model's current value; with no ride loaded nothing
                // is fetched.
                activity.deliveryViewModel.getCurrentDeliveryRide().value?.rideId?.let {
                    Logger.d("TransferRide> fetchDeliveryRideTrigger -> getDeliveryRide()")
                    activity.deliveryViewModel.getDeliveryRide(it)
                }
            }
        }
    }
}
