/*
 * Observes values, and when showProgress is set and the value is a Resource, it toggles the host's
 * progress indicator and enables or disables the given views by status. It then starts
 * ReceivingActivity from the DrivingActivity for any non-null value. The exceptions are Resource
 * values whose status is LOADING or ERROR.
 */
package io.cyvenor.tada.driver.ui.driving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity

internal class DrivingStatusObserver<T>(
    private val showProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: DrivingActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        t?.let {
            if (showProgress && t is Resource<*>) {
                // A Fragment owner is resolved to its host activity; other owners give null and
                // skip the progress step.
                val baseActivity: BaseActivity? = when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> null
                }

                // Inside this block, activity names the resolved BaseActivity and shadows the
                // DrivingActivity field; past the block, activity refers to the DrivingActivity
                // again.
                baseActivity?.let { activity ->
                    when (t.status) {
                        ResourceStatus.SUCCESS -> {
                            activity.hideProgress()

                            views.forEach { it.isEnabled = true }
                        }
                        ResourceStatus.LOADING -> {
                            activity.showProgress()

                            // Views stay disabled only during LOADING and are re-enabled on both
                            // SUCCESS and ERROR.
                            views.forEach { it.isEnabled = false }
                        }
                        ResourceStatus.ERROR -> {
                            activity.hideProgress()

                            views.forEach { it.isEnabled = true }
                        }
                    }
                }
            }

            // Runs for every non-null value except a Resource that is still loading or has failed.
            if (t !is Resource<*> || t.status == ResourceStatus.SUCCESS) {
                // The DrivingActivity is not finished here; the new activity is simply started on
                // top of it.
                activity.startActivity(
                    ReceivingActivity.createIntent(
                        activity
                    )
                )
            }
        }
    }
}
