/*
 * Starts DeliveryActivity from the confirm form whenever an observed value signals completion,
 * without checking the payload. With showLoading set, Resource values first show or hide the host
 * BaseActivity's progress and disable or re-enable the given views before that decision.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

/**
 * Observer that opens DeliveryActivity for every non-null value it receives, except LOADING or ERROR resources.
 */
class DeliveryActivityStartObserver<T>(private val showLoading: Boolean,
                                       private val owner: LifecycleOwner,
                                       private val views: Array<View>,
                                       private val activity: DeliveryConfirmFormActivity) : Observer<T> {

    override fun onChanged(t: T) {
        t ?: return

        if (showLoading && t is Resource<*>) {
            // The owner is used directly when it is a BaseActivity, or through a Fragment's host;
            // otherwise progress and views are left alone.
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

        // Resource values start the activity only once their status is SUCCESS.
        if (t !is Resource<*> || t.status == ResourceStatus.SUCCESS) {
            // For example, a LOADING Resource only disables the views, and the following SUCCESS
            // re-enables them and starts the activity. A plain non-Resource value starts it at
            // once, so each repeated value calls startActivity again.
            activity.startActivity(DeliveryActivity.createIntent(activity, true))
        }
    }
}
