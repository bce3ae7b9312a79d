/*
 * Observes values, and when showProgress is set and the value is a Resource, it shows or hides the
 * host's progress indicator and toggles the given views by status. Independently of showProgress,
 * a successful result opens the ETA warning dialog on the DrivingActivity. The dialog receives the
 * warningLogId from the DriverPickupEtaWarningResponse payload.
 */
package io.cyvenor.tada.driver.ui.driving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import io.cyvenor.tada.driver.model.response.DriverPickupEtaWarningResponse
import app.ui.base.BaseActivity

internal class PickupEtaWarningObserver<T>(
    private val showProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: DrivingActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        t?.let {
            if (showProgress && t is Resource<*>) {
                // A Fragment owner is resolved to its host activity; other owners give null, so no
                // progress or view changes happen.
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

                            // Views are disabled only during LOADING and are re-enabled on either
                            // SUCCESS or ERROR.
                            views.forEach { it.isEnabled = false }
                        }
                        ResourceStatus.ERROR -> {
                            baseActivity.hideProgress()

                            views.forEach { it.isEnabled = true }
                        }
                    }
                }
            }

            // This checks for the Resource.Success subtype rather than the status field. Loading,
            // error and non-Resource values therefore only affect the progress step above.
            if (t is Resource.Success<*>) {
                activity.showEtaWarningDialog((t.dataModel as DriverPickupEtaWarningResponse).warningLogId)
            }
        }
    }
}
