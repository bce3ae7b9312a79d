/*
 * Reacts to a ride-status response on the delivery screen. It first optionally reflects the
 * Resource status in a BaseActivity's progress indicator and in the enabled state of the given
 * views. A successful response holding a RideModel then branches. A finished and paid ride opens a
 * cancelable dialog whose yes button runs OpenReceivingAndBalanceAction. Any other ride is pushed
 * to the slide view model as the current ride.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.models.OrderStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.dialog.MessageDialog2

// Shows the finished-ride dialog for a paid finished ride, otherwise updates the current ride.
class RideStatusObserver<T>(
    private val showProgress: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val views: Array<out View>,
    private val activity: DeliveryActivity
) : Observer<T> {
    override fun onChanged(response: T) {
        if (response != null) {
            if (showProgress && response is Resource<*>) {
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
            // Null data or a non-SUCCESS status ends handling without updating the ride or showing
            // a dialog.
            val rideModel = (response as Resource<*>).data as RideModel?
            if (rideModel != null && response.status == ResourceStatus.SUCCESS) {
                // Both checks must hold. payStatus is compared with the raw value of
                // OrderStatus.PAID, so a finished but unpaid ride goes to the else branch and
                // updates the current ride instead.
                if (rideModel.rideStatusEnum == RideStatus.FINISHED && rideModel.payStatus == OrderStatus.PAID.value) {
                    // A dialog is shown on each qualifying emission; setCancelable(true) lets the
                    // user dismiss it with the back key.
                    MessageDialog2(activity,
                        message = activity.getString(R.string.finished_ride_message),
                        negativeListener = EmptyCallback,
                        positiveListener = OpenReceivingAndBalanceAction(activity, rideModel),
                        positiveButtonText = activity.getString(R.string.dialog_yes),
                    ).apply { setCancelable(true) }.show()
                } else {
                    activity.slideViewModel.updateCurrentRide(rideModel)
                }
            }
        }
    }
}
