/*
 * Handles observed values in two independent steps. When view locking is on and the value is
 * itself a Resource, it shows or hides the host's progress indicator and disables or enables the
 * given views by status. The host BaseActivity comes from the owner directly or from a fragment's
 * activity. When the value is an Event wrapping a Resource, it takes the unhandled content,
 * updates the detail fragment's street-online button, and starts an ongoing ride from a successful
 * RideModel.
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

class StatusObserver<T>(
    private val lockViews: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<out View>,
    private val activity: ReceivingActivity
) : Observer<T> {
    override fun onChanged(value: T) {
        // Null values are ignored by both steps.
        value ?: return
        // Progress and view locking only apply when the observed value itself is a Resource.
        if (lockViews && value is Resource<*>) {
            (when (owner) {
                is BaseActivity -> owner
                is Fragment -> owner.activity as? BaseActivity
                else -> null
            })?.run {
                when (value.status) {
                    ResourceStatus.SUCCESS -> {
                        hideProgress()
                        views.forEach {
                            it.isEnabled = true
                        }
                    }
                    // Views stay disabled until a later SUCCESS or ERROR enables them again.
                    ResourceStatus.LOADING -> {
                        showProgress()
                        views.forEach {
                            it.isEnabled = false
                        }
                    }
                    ResourceStatus.ERROR -> {
                        hideProgress()
                        views.forEach {
                            it.isEnabled = true
                        }
                    }
                }
            }
        }
        ((value as? Event<*>)?.getContentIfNotHandled() as Resource<*>?)?.run {
            // The button is enabled only for Resource.Success, and any other Resource disables it.
            activity.detailFragment?.setStreetOnlineButtonEnable(this is Resource.Success)
            if (this is Resource.Success) {
                (this.dataModel as RideModel?)?.let(activity::startOngoingRide)
            }
        }
    }
}
