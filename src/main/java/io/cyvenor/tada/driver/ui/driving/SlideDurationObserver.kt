/*
 * Handles observed values of two kinds. A Resource's status drives the host's progress indicator
 * and the enabled state of the given views, and a string becomes the slide layout's duration text.
 */
package io.cyvenor.tada.driver.ui.driving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

class SlideDurationObserver<T>(val trackProgress:Boolean, private val owner: LifecycleOwner, val views:Array<View>, val activity:DrivingActivity) : Observer<T?> {

    // Shows progress and disables the views while a Resource is loading

    override fun onChanged(value: T?) {
        value?.also {
            if (trackProgress && value is Resource<*>) {
                // The host must be a BaseActivity, either directly or as the owner fragment's
                // activity. Otherwise the progress changes are skipped.
                val progressActivity = when(owner){
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> {null}
                }
                progressActivity?.run {
                    when (value.status) {
                        ResourceStatus.LOADING -> {
                            progressActivity.showProgress()
                            views.forEach { view ->  view.isEnabled = false }
                        }
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            progressActivity.hideProgress()
                            views.forEach { view -> view.isEnabled = true }
                        }
                    }
                }
            } else {
                // This branch runs when trackProgress is false or the value is not a Resource, and
                // it writes the value into the duration text as a String.
                activity.binding.slideLayout.duration.text =  value as String
            }
        }
    }
}
