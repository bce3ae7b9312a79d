/*
 * After an optional progress and view toggle for Resource values, every non-null change asks the
 * driver view model to refetch rides.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

class SecondaryLoadingObserver(
    private val toggleProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: ReceivingActivity,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (t == null) {
            return
        }
        // The toggle needs toggleProgress and a Resource value. The owner must be a BaseActivity,
        // or a fragment whose activity is one.
        if (toggleProgress && t is Resource<*>) {
            val activity: BaseActivity? = when (owner) {
                is BaseActivity -> owner
                is Fragment -> (owner as Fragment).activity as? BaseActivity
                else -> null
            }
            if (activity != null) {
                // LOADING shows progress and disables the views so they cannot be used
                // mid-request. SUCCESS or ERROR reverses both.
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
        val test: String? = t as? String
        // The fetch is not gated on status, so LOADING updates trigger it as well.
        activity.driverViewModel.fetchRides()
    }
}
