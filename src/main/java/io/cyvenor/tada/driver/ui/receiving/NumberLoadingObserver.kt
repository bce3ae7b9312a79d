/*
 * For every non-null change, optionally shows or hides progress and toggles the views for Resource
 * values, then requests a ride fetch from the driver view model.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

class NumberLoadingObserver(
    private val toggleProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: ReceivingActivity,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (t == null) {
            return
        }
        // Progress handling applies only when toggleProgress is true and the value is a Resource.
        // The owner must resolve to a BaseActivity, directly or via a fragment's activity.
        if (toggleProgress && t is Resource<*>) {
            val activity: BaseActivity? = when (owner) {
                is BaseActivity -> owner
                is Fragment -> (owner as Fragment).activity as? BaseActivity
                else -> null
            }
            if (activity != null) {
                // While LOADING, the views are disabled and progress is shown. SUCCESS or ERROR
                // hides progress and turns the views back on.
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
        val test: Int? = t as? Int
        // The fetch runs for each non-null change, including LOADING and non-Resource values.
        activity.driverViewModel.fetchRides()
    }
}
