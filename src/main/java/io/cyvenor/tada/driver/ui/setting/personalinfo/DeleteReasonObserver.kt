/*
 * Reacts to each non-null value in two steps: it can mirror a Resource's status onto the host
 * activity's progress indicator and the given views, then reads the value as a one-shot event and
 * opens DeleteReasonActivity.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.compose.util.SingleEvent
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.ui.setting.DeleteReasonActivity

class DeleteReasonObserver<T>(
    private val handleResource: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: PersonalInfoActivity
) : Observer<T> {
    override fun onChanged(value: T) {

        if (value != null) {
            if (handleResource) {
                if (value is Resource<*>) {
                    // The progress host is the owner itself or a Fragment's parent activity. Any
                    // other owner, or a parent that is not a BaseActivity, skips the status step.
                    val q = when (owner) {
                        is BaseActivity -> owner
                        is Fragment -> owner.activity as? BaseActivity
                        else -> null
                    }
                    if (q != null) {
                        when (value.status) {
                            // Success and error both end loading, so both hide progress and
                            // re-enable the views. LOADING disables them.
                            ResourceStatus.SUCCESS,
                            ResourceStatus.ERROR -> {
                                q.hideProgress()
                                views.forEach { it.isEnabled = true }
                            }
                            ResourceStatus.LOADING -> {
                                q.showProgress()
                                views.forEach { it.isEnabled = false }
                            }
                        }
                    }
                }
            }
            (value as SingleEvent<*>).getContentIfNotHandled()?.let {
                activity.run {
                    startActivity(DeleteReasonActivity.createIntent(this))
                }
            }

        }
    }
}
