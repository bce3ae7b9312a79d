/*
 * Updates the host's progress indicator and the given views from a Resource's status, then starts
 * DeliveryActivity when the emission is successful. Success here is judged by status alone, with
 * no data check, so a SUCCESS Resource with null data still navigates.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

class ProgressToggleSuccessObserver<T>(
    private val showsProgress: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    vararg views: View,
    private val activity: DeliveryConfirmFormActivity

) : Observer<T> {

    /**
     * These views are toggled together on each status change.
     */
    private val views = views

    override fun onChanged(it: T) {
        if (it != null) {
            if (showsProgress && it is Resource<*>) {
                // The host is resolved per emission, so a Fragment's current activity is used.
                val baseActivity = if (lifecycleOwner is BaseActivity) {
                    lifecycleOwner
                } else if (lifecycleOwner is Fragment && lifecycleOwner.activity is BaseActivity) {
                    lifecycleOwner.activity as BaseActivity
                } else {
                    null
                }
                baseActivity?.run {
                    when (it.status) {
                        ResourceStatus.LOADING -> {
                            baseActivity.showProgress()
                            views.forEach {
                                it.isEnabled = false
                            }
                        }

                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            baseActivity.hideProgress()
                            views.forEach {
                                it.isEnabled = true
                            }
                        }
                    }
                }
            }
            // The observed value here is a Resource or the status itself
            if ((it as? Resource<*>)?.status == ResourceStatus.SUCCESS || it == ResourceStatus.SUCCESS) {
                // For example, a bare ResourceStatus.SUCCESS skips the progress step, since it is
                // not a Resource, yet still navigates; an ERROR Resource re-enables the views and
                // stays on this screen.
                activity.startActivity(DeliveryActivity.createIntent(activity, true))
            }
        }
    }
}
