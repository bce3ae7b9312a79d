/*
 * For every non-null change, first handles progress and view enabling when the value is a Resource
 * and toggleProgress is set. It then asks the driver view model to fetch rides, whatever the
 * status or value type.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.DriverStatus

class DriverStatusLoadingObserver(
    private val toggleProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: ReceivingActivity,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (t == null) {
            return
        }
        // The progress step needs both the flag and a Resource value. The owner must resolve to a
        // BaseActivity, directly or through a fragment, or the step is skipped.
        if (toggleProgress && t is Resource<*>) {
            val activity: BaseActivity? = when (owner) {
                is BaseActivity -> owner
                is Fragment -> (owner as Fragment).activity as? BaseActivity
                else -> null
            }
            if (activity != null) {
                // LOADING disables the views and shows progress. SUCCESS or ERROR re-enables the
                // views and hides progress.
                when ((t as Resource<*>).status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        activity.hideProgress()
                        views.forEach {
                            it.isEnabled = true
                        }
                    }

                    ResourceStatus.LOADING -> {
                        activity.showProgress()
                        views.forEach {
                            it.isEnabled = false
                        }
                    }
                }
            }
        }
        val test: DriverStatus? = t as? DriverStatus
        // This runs on every non-null change, LOADING included, so one request cycle can trigger
        // several fetches.
        activity.driverViewModel.fetchRides()
    }
}
