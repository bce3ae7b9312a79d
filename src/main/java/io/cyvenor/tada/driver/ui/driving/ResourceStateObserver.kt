/*
 * Observer that, for each non-null value, can show a Resource's loading status on the host
 * activity's progress indicator and the given views, then reads the value as a Triple and updates
 * the map fragment's camera or markers from its Boolean third element.
 */
package io.cyvenor.tada.driver.ui.driving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

class ResourceStateObserver<T>(
    private val showsProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<out View>,
    private val mapFragment: DrivingMapFragment
) : Observer<T> {

    override fun onChanged(resource: T) {
        if (resource != null) {
            // BEGIN: showProgress
            if (showsProgress && resource is Resource<*>) {
                // Progress is only shown for a BaseActivity owner or a Fragment hosted in one; any
                // other owner skips this step.
                val baseActivity: BaseActivity? = when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> null
                }
                baseActivity?.let { base ->
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            base.hideProgress()
                            views.forEach { it.isEnabled = true }
                        }
                        ResourceStatus.ERROR -> {
                            base.hideProgress()
                            views.forEach { it.isEnabled = true }
                        }
                        // Views stay disabled until a SUCCESS or ERROR value enables them again.
                        ResourceStatus.LOADING -> {
                            base.showProgress()
                            views.forEach { it.isEnabled = false }
                        }
                    }
                }
            }
            // END

            resource as Triple<*, *, Boolean>

            // True only refreshes the map padding; false turns autoCamera back on, then zooms to
            // the user's location when isMoveToMyLocation and isInProgressSyneNia both hold,
            // otherwise redraws the ride markers.
            if (resource.third){
                mapFragment.updateMapPadding()
            } else{
                mapFragment.autoCamera = true

                if (mapFragment.isMoveToMyLocation() && mapFragment.viewModel.isInProgressSyneNia()) {
                    mapFragment.zoomToMyLocation()
                } else{
                    mapFragment.drawRideMarkers()
                }
            }
        }
    }
}
