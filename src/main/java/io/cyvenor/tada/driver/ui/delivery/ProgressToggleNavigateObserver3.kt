/*
 * Drives the host's progress indicator and the given views from the status of each Resource, and
 * starts DeliveryActivity when a successful result carries data. Toggling happens only with
 * showsProgress set and a BaseActivity host, and it is done before navigation is considered.
 * Emissions with other statuses or empty data change the UI state only.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

class ProgressToggleNavigateObserver3<T>(
    private val showsProgress: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    vararg views: View,
    private val activity: DeliveryConfirmFormActivity

) : Observer<T> {

    /**
     * This array holds the views that are disabled while loading and enabled once loading ends.
     */
    private val views = views

    override fun onChanged(it: T) {
        if (it != null) {
            if (showsProgress && it is Resource<*>) {
                // A non-BaseActivity owner, or a Fragment without a BaseActivity, yields null, so
                // progress and views stay as they are.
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
            val resource = it as Resource<*>
            // Both conditions must hold, so an ERROR never navigates, even when it carries data.
            if (resource.data != null && resource.status == ResourceStatus.SUCCESS) {
                activity.startActivity(DeliveryActivity.createIntent(activity, true))
            }
        }
    }
}
