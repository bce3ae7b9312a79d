/*
 * Observes a stream of values and, for Resource values when showProgress is set, shows or hides
 * the host BaseActivity's progress indicator and disables or enables the given views according to
 * status. After that step, every non-null value is cast to Resource, and its data, read as a
 * nullable Boolean, drives the chat dot on the DrivingActivity.
 */
package io.cyvenor.tada.driver.ui.driving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

internal class BooleanDataObserver<T>(
    private val showProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: DrivingActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        t?.let {
            if (showProgress && t is Resource<*>) {
                // A Fragment owner is resolved to its host activity; any other owner gives null,
                // so the progress indicator and views are left untouched.
                val baseActivity: BaseActivity? = when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> null
                }

                baseActivity?.let {
                    when (t.status) {
                        ResourceStatus.SUCCESS -> {
                            baseActivity.hideProgress()

                            views.forEach { it.isEnabled = true }
                        }
                        ResourceStatus.LOADING -> {
                            baseActivity.showProgress()

                            // Views are re-enabled on both SUCCESS and ERROR, so they stay locked
                            // only while a request is loading.
                            views.forEach { it.isEnabled = false }
                        }
                        ResourceStatus.ERROR -> {
                            baseActivity.hideProgress()

                            views.forEach { it.isEnabled = true }
                        }
                    }
                }
            }

            ((t as Resource<*>).data as Boolean?)?.let {
                // Null data leaves the chat dot as it is; true or false is passed straight to
                // setChatDotVisible.
                activity.setChatDotVisible(it)
            }
        }
    }
}
