/*
 * Shows or hides the host's progress indicator for Resource values when watchStatus is set, and
 * enables or disables the given views by load status. Every non-null value of any type then calls
 * fetchRides; null values do nothing.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.base.BaseActivity
import app.driver.api.Resource
import app.driver.api.ResourceStatus

class ButtonStateObserver<T>(
    private val watchStatus: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: ReceivingActivity,
) : Observer<T> {
    override fun onChanged(value: T) {
        value?.let {
            if (watchStatus && it is Resource<*>) {
                // The progress host is the owner itself, or a fragment owner's activity. Any other
                // owner yields null, which skips both the progress and the view toggling.
                val baseActivity = when {
                    owner is BaseActivity -> {
                        owner
                    }
                    owner is Fragment && owner.activity is BaseActivity -> {
                        owner.activity as BaseActivity
                    }
                    else -> {
                        null
                    }
                }
                // This lambda parameter shadows the constructor's activity, so the progress calls
                // go to the resolved host. At fetchRides, activity again means the
                // ReceivingActivity.
                baseActivity?.let { activity ->
                    when (it.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            activity.hideProgress()

                            views.forEach { it.isEnabled = true }
                        }
                        ResourceStatus.LOADING -> {
                            activity.showProgress()

                            views.forEach { it.isEnabled = false }
                        }
                    }
                }
            }

            // At this point, you have a strong guarantee that T is notnull
            it as Any
            activity.driverViewModel.fetchRides()
        }
    }
}
