/*
 * Reacts to an observed value. If the value is a Resource, its loading status is mirrored onto the
 * activity's progress indicator and the given views. After that, for any non-null value, the
 * driver view model is asked to fetch rides again.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

class NumberedStatusObserver<T>(
    private val enabled: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: ReceivingActivity
) : Observer<T> {
    override fun onChanged(statusResource: T) {
        // Null values are ignored entirely, so neither the progress change nor the ride fetch
        // happens.
        statusResource?.let {
            // With enabled set to false, or with a value that is not a Resource, only the ride
            // fetch below runs.
            if (enabled && it is Resource<*>) {
                // Progress can only be shown by a BaseActivity, reached directly or through a
                // fragment's host; any other owner skips status handling.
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
                        // Success and error both end loading, so a failed request also hides
                        // progress and unlocks the views.
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            baseActivity.hideProgress()
                            views.forEach {
                                it.isEnabled = true
                            }
                        }
                    }
                }
            }

            (it as? Number)?.toInt()
            activity.driverViewModel.fetchRides()
        }
    }
}
