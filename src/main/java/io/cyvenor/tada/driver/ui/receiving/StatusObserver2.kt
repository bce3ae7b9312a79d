/*
 * Mirrors a Resource's loading status onto the activity's progress indicator and the given views.
 * It then asks the driver view model to fetch rides again, once the value passes a DriverStatus
 * cast.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.cyvenor.tada.driver.model.DriverStatus
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

class StatusObserver2<T>(
    private val enabled: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: ReceivingActivity
) : Observer<T> {
    override fun onChanged(statusResource: T) {
        // A null value skips both the status handling and the ride fetch.
        statusResource?.let {
            if (enabled && it is Resource<*>) {
                // Only a BaseActivity owner, or a fragment hosted by one, can show progress; for
                // any other owner the views stay as they are.
                val baseActivity = when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> null
                }
                if (baseActivity != null) {
                    when (it.status) {
                        ResourceStatus.LOADING -> {
                            baseActivity.showProgress()
                            views.forEach {
                                it.isEnabled = false
                            }
                        }
                        // Either outcome ends loading, which hides the progress indicator and
                        // re-enables every given view.
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            baseActivity.hideProgress()
                            views.forEach {
                                it.isEnabled = true
                            }
                        }
                    }
                }
            }

            // The cast throws for any value that is not a DriverStatus, so fetchRides is reached
            // only for DriverStatus values.
            it as DriverStatus
            activity.driverViewModel.fetchRides()
        }
    }
}
