/*
 * Handles each non-null flag update for the delivery screen. It may first show or hide progress
 * based on the resource's load status. It then passes the resource's Boolean data to the
 * activity's message dot.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

class DeliveryFlagObserver(
    private val showsProgress: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: DeliveryActivity,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        if (o == null) {
            return
        }

        // Progress goes to the owner if it is a BaseActivity, or to a Fragment's host
        // BaseActivity. SUCCESS and ERROR hide it and re-enable the views, and LOADING shows it
        // and disables them.
        if (showsProgress && o is Resource<*>) {
            (when (lifecycleOwner) {
                is BaseActivity -> lifecycleOwner
                is Fragment -> lifecycleOwner.activity as? BaseActivity
                else -> null
            })?.apply {
                when (o.status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        hideProgress()
                        views.forEach { it.isEnabled = true }
                    }

                    ResourceStatus.LOADING -> {
                        showProgress()
                        views.forEach { it.isEnabled = false }
                    }
                }
            }
        }

        // If the data is null, the dot keeps its current state.
        val hasFlagged = (o as Resource<*>).data as Boolean?

        hasFlagged?.let {
            activity.setMessageDot(it)
        }
    }
}
