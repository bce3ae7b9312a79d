/*
 * Reads each Resource event once through getContentIfNotHandled, so an event that was already
 * handled changes nothing. When loading is enabled, the hosting BaseActivity shows or hides
 * progress and the views are disabled or re-enabled. Separately, a Success carrying data passes
 * that data to the receiving activity as a RideModel.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import event.Event
import io.cyvenor.tada.driver.model.response.RideModel
import app.ui.base.BaseActivity
import app.driver.api.Resource
import app.driver.api.ResourceStatus

// Toggles the progress indicator and the given views while loading, then navigates with the loaded ride.
class ReceivingStatusObserver<T>(
    val isLoadingEnabled: Boolean,
    val lifecycleOwner: LifecycleOwner,
    val views: Array<View>,
    val activity: ReceivingActivity,
) : Observer<T> {
    override fun onChanged(value: T) {
        val rawValue = value ?: return
        // The unchecked cast requires every value to be an Event wrapping a Resource, and any
        // other type throws ClassCastException.
        val content = (rawValue as Event<Resource<*>>).getContentIfNotHandled()
        if (isLoadingEnabled) {
            content?.let {
                // The owner may be the activity itself or a fragment inside one, and any other
                // owner leaves progress untouched.
                val baseActivity =
                    (lifecycleOwner as? BaseActivity) ?: (lifecycleOwner as? Fragment)?.activity as? BaseActivity
                baseActivity?.run {
                    when (it.status) {
                        ResourceStatus.ERROR, ResourceStatus.SUCCESS -> {
                            hideProgress()
                            for (view in views) {
                                view.isEnabled = true
                            }
                        }
                        ResourceStatus.LOADING -> {
                            showProgress()
                            for (view in views) {
                                view.isEnabled = false
                            }
                        }
                    }
                }
            }
        }
        content?.let { resource ->
            if (resource is Resource.Success) {
                // A Success with null data starts no ride.
                resource.dataModel?.let { activity.startOngoingRide(it as RideModel) }
            }
        }
    }
}
