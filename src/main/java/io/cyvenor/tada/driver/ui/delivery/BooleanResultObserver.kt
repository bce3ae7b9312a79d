/*
 * Reacts to a Resource carrying a Boolean by updating the new-message dot on the
 * DeliveryConfirmFormActivity it was built with. When showLoading is set, it first mirrors the
 * resource status into the host BaseActivity's progress indicator and into the enabled state of
 * the given views.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

class BooleanResultObserver<T>(private val showLoading: Boolean,
                               private val owner: LifecycleOwner,
                               private val views: Array<View>,
                               private val activity: DeliveryConfirmFormActivity) : Observer<T> {

    override fun onChanged(t: T) {
        t ?: return

        if (showLoading && t is Resource<*>) {
            // The owner resolves to a BaseActivity directly or through a Fragment's host, and any
            // other owner skips the progress and view toggling.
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

        (t as Resource<*>).data?.let {
            // The data is read as a Boolean, and a null data value leaves the dot unchanged.
            val booleanData = it as Boolean
            activity.setNewMessageDot(booleanData)
        }
    }
}
