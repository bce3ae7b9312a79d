/*
 * Observer that, for each non-null value, can show or hide the host activity's progress indicator
 * and enable or disable the given views according to a Resource's status, then redraws the ride
 * markers on the map fragment.
 */
package io.cyvenor.tada.driver.ui.driving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.response.RideModel

class RideResourceObserver<T>(
    private val showsProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<out View>,
    private val mapFragment: DrivingMapFragment
) : Observer<T> {

    override fun onChanged(resource: T) {
        if (resource != null) {
            // BEGIN: showProgress
            if (showsProgress && resource is Resource<*>) {
                // Only a BaseActivity owner, or a Fragment whose activity is a BaseActivity, gets
                // the progress step; otherwise it is skipped without error.
                val baseActivity: BaseActivity? = when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> null
                }
                baseActivity?.let { base ->
                    when (resource.status) {
                        // SUCCESS and ERROR end loading the same way, by hiding progress and
                        // enabling every view.
                        ResourceStatus.SUCCESS -> {
                            base.hideProgress()
                            views.forEach { it.isEnabled = true }
                        }
                        ResourceStatus.ERROR -> {
                            base.hideProgress()
                            views.forEach { it.isEnabled = true }
                        }
                        ResourceStatus.LOADING -> {
                            base.showProgress()
                            views.forEach { it.isEnabled = false }
                        }
                    }
                }
            }
            // END

            val rideModel = resource as RideModel

            // Markers are redrawn for every non-null value, whatever its status.
            mapFragment.drawRideMarkers()
        }
    }
}
