/*
 * Every non-null change first goes through an optional progress and view toggle when it is a
 * Resource. After that, the driver view model is asked to fetch rides.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

class StringLoadingObserver(
    private val toggleProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: ReceivingActivity
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (t == null) {
            return
        }
        // The toggle runs only with toggleProgress set and a Resource value. The owner resolves to
        // a BaseActivity directly or from a fragment, else the toggle is skipped.
        if (toggleProgress && t is Resource<*>) {
            val activity: BaseActivity? = when (owner) {
                is BaseActivity -> owner as BaseActivity
                is Fragment -> (owner as Fragment).activity as? BaseActivity
                else -> null
            }
            if (activity != null) {
                // SUCCESS and ERROR hide progress and re-enable the views. LOADING shows progress
                // and disables them.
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
        // This runs regardless of status or value type, so repeated updates cause repeated
        // fetches.
        activity.driverViewModel.fetchRides()
    }
}
