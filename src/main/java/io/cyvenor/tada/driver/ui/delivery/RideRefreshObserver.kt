/*
 * Turns a successful refresh result into a new delivery ride request for the confirm form's
 * current ride. Only the SUCCESS status and non-null data matter; the data itself is not read.
 * mainViewModel.getDeliveryRide is called with rideModel's id.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

class RideRefreshObserver<T>(private val showLoading: Boolean,
                             private val owner: LifecycleOwner,
                             private val views: Array<View>,
                             private val activity: DeliveryConfirmFormActivity) : Observer<T> {

    override fun onChanged(t: T) {
        t ?: return

        if (showLoading && t is Resource<*>) {
            // Resolved from the owner or from a Fragment's host; with neither, the progress and
            // views are not touched.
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
                    // The views stay disabled until a SUCCESS or ERROR arrives.
                    ResourceStatus.LOADING -> {
                        showProgress()
                        views.forEach { view ->
                            view.isEnabled = false
                        }
                    }
                }
            }
        }

        t as Resource<*>
        val response = t.data
        if (response != null && t.status == ResourceStatus.SUCCESS) {
            // With no rideModel on the activity, the success is dropped and no request is made.
            activity.rideModel?.let { activity.mainViewModel.getDeliveryRide(it.id) }
        }
    }
}
