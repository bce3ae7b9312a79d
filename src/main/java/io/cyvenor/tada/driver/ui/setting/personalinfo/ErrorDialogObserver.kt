/*
 * Opens a CsCenterDialog through the activity's setInfoDialog when a one-shot error event arrives.
 * If handleResource is set and the value is a Resource, its status first drives the host
 * activity's progress indicator and the enabled state of the passed views. The value is then cast
 * to SingleEvent<ErrorContent>, and its two components become the dialog's e-mail and message.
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
import io.cyvenor.tada.driver.ui.dialog.CsCenterDialog

class ErrorDialogObserver<T>(
    private val handleResource: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: PersonalInfoActivity
) : Observer<T> {
    override fun onChanged(value: T) {

        // A null value is ignored, so neither progress nor the dialog changes.
        if (value != null) {
            // When handleResource is false, or the value is not a Resource, only the event step
            // below runs.
            if (handleResource) {
                if (value is Resource<*>) {
                    // Progress needs a BaseActivity, taken from the owner or a Fragment's
                    // activity. Otherwise status handling is skipped and the views keep their
                    // state.
                    val q = when (owner) {
                        is BaseActivity -> owner
                        is Fragment -> owner.activity as? BaseActivity
                        else -> null
                    }
                    if (q != null) {
                        // Success and error hide progress and enable the views. LOADING shows
                        // progress and disables them.
                        when (value.status) {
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
            (value as SingleEvent<ErrorContent>).getContentIfNotHandled()?.let { (first, second) ->
                activity.run {
                    // Runs only on the first read of the event. The support e-mail goes to the dialog and
                    // the message becomes its text.
                    setInfoDialog(
                        CsCenterDialog(
                            activityOrContext = this,
                            titleDialog = getString(2131886805),
                            message = second,
                            csCenterEmail = first
                        )
                    )
                }
            }

        }
    }
}
