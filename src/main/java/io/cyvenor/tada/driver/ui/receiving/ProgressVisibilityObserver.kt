/*
 * Observes a value on the fragment's behalf. When progress handling is on and the value is a
 * Resource, it toggles the host BaseActivity's progress and the given views' enabled state by
 * status. Every non-null value then triggers a driver status fetch and calls hideLocationHot on
 * the fragment.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

class ProgressVisibilityObserver<T>(
    private val handleProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val fragment: ReceivingDetailFragment
) : Observer<T> {

    override fun onChanged(data: T) {
        if (data != null) {
            if (handleProgress && data is Resource<*>) {
                // Progress is handled only when the owner is a BaseActivity or a fragment hosted
                // by one; otherwise this block is skipped.
                when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> null
                }?.apply {
                    when (data.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            hideProgress()
                            views.forEach {
                                it.isEnabled = true
                            }
                        }
                        ResourceStatus.LOADING -> {
                            showProgress()
                            views.forEach {
                                it.isEnabled = false
                            }
                        }
                    }
                }
            }
            // Runs for every non-null value, including LOADING and non-Resource values, so each
            // emission requests a fetch; null values do nothing at all.
            fragment.receivingViewModel.fetchDriverStatus()
            fragment.hideLocationHot()
        }
    }
}
