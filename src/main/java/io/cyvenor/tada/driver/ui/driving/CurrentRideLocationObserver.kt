/*
 * Observes values, with the same progress and view-enabling step as the other observers when
 * showProgress is set and the value is a Resource. Each non-null value is then treated as a
 * Resource of a pre-fraud check. If the driving view model holds a current ride, the value
 * triggers a current-location request. That request carries EmptyAction and a
 * PreFraudsCheckHandler built from the resource, the activity and the ride.
 */
package io.cyvenor.tada.driver.ui.driving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import io.cyvenor.tada.driver.model.response.RideModel
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.response.PreFraudsCheckResponse

internal class CurrentRideLocationObserver<T>(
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

                            // Views are disabled only while LOADING; SUCCESS and ERROR both
                            // re-enable them.
                            views.forEach { it.isEnabled = false }
                        }
                        ResourceStatus.ERROR -> {
                            baseActivity.hideProgress()

                            views.forEach { it.isEnabled = true }
                        }
                    }
                }
            }

            // Unlike the progress step, this part runs for every status, including LOADING and
            // ERROR, and the resource reaches the handler unchanged. With no current ride, no
            // location request is made.
            val resource = t as Resource<*>
            (activity.drivingViewModel.currentRide.value as RideModel?)?.let { ride ->
                activity.getCurrentLocation(
                    activity,
                    EmptyAction,
                    PreFraudsCheckHandler(resource as Resource<PreFraudsCheckResponse>, activity, ride)
                )
            }
        }
    }
}
