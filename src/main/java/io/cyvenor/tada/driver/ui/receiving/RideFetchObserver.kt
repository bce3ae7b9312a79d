/*
 * Observes emitted values and asks the driver view model to fetch rides for each non-null value.
 * When handleState is set and the value is a Resource, it first finds the BaseActivity behind the
 * owner, either directly or through a fragment. It then mirrors the status: loading shows progress
 * and disables the given views, while success or error hides progress and re-enables them.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.base.BaseActivity
import app.driver.api.Resource
import app.driver.api.ResourceStatus

class RideFetchObserver<T>(
    private val handleState: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<out View>,
    private val activity: ReceivingActivity
): Observer<T> {
    override fun onChanged(state: T) {
        state?.let {
            if (handleState && state is Resource<*>) {
                var baseActivity: BaseActivity? = null
                // If the owner is a fragment without a BaseActivity, or any other kind of owner,
                // baseActivity stays null and the progress indicator and views are left untouched.
                if (owner is BaseActivity) baseActivity = owner
                else if (owner is Fragment) {
                    if (owner.activity is BaseActivity)
                        baseActivity = owner.activity as BaseActivity
                }

                baseActivity?.apply {
                    when (state.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            hideProgress()

                            for (i in views.indices) {
                                views[i].isEnabled = true
                            }
                        }
                        ResourceStatus.LOADING -> {
                            showProgress()
                            for (v in views)
                                v.isEnabled = false
                        }
                    }
                }
            }
            // The emitted value must be a String; its content is not used.
            state as String
            activity.driverViewModel.fetchRides()
        }
    }
}
