/*
 * Starts DeliveryActivity from the confirm form once an observed value yields a RideModel. The
 * value may be the RideModel itself or a Resource.Success that wraps one in dataModel. With
 * showLoading set, Resource statuses first toggle the host progress indicator and the given views.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.response.RideModel

class DeliveryActivityLaunchObserver<T>(private val showLoading: Boolean,
                                 private val owner: LifecycleOwner,
                                 private val views: Array<View>,
                                 private val activity: DeliveryConfirmFormActivity) : Observer<T> {

    override fun onChanged(t: T) {
        t ?: return

        if (showLoading && t is Resource<*>) {
            // Resolved from the owner or from a Fragment's host; any other owner gets no progress
            // handling.
            val baseActivity: BaseActivity? = when (owner) {
                is BaseActivity -> owner
                is Fragment -> owner.activity as? BaseActivity
                else -> null
            }

            baseActivity?.run {
                when (t.status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        hideProgress()
                        views.forEach { view ->
                            view.isEnabled = true
                        }
                    }
                    ResourceStatus.LOADING -> {
                        showProgress()
                        views.forEach { view ->
                            view.isEnabled = false
                        }
                    }
                }
            }
        }

        // A successful Resource is unwrapped. A value that is not a RideModel is ignored here,
        // and the activity is not started.
        val data = ((t as? Resource.Success<*>)?.dataModel ?: t) as? RideModel ?: return
        // A LOADING or ERROR Resource is not a Resource.Success, so it falls back to the Resource
        // itself, fails the RideModel check and returns before reaching this line. The second
        // argument to createIntent is always true here.
        activity.startActivity(DeliveryActivity.createIntent(activity, true))
    }
}
