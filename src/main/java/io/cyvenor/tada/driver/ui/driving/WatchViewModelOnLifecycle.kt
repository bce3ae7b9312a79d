/*
 * While the view lifecycle is at least maxState, passes each non-null rider location from the view
 * model to updateRiderMarker.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun Fragment.watchViewModelOnLifecycle(maxState: Lifecycle.State, drivingMapFragment: DrivingMapFragment) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(maxState) {
        launch {
            launch {
                // collectLatest cancels handling of a location that is still suspended once a
                // newer one arrives, and null locations are skipped.
                drivingMapFragment.viewModel.riderLocation.collectLatest {
                    it?.also {
                        drivingMapFragment.viewModel.updateRiderMarker(it)
                    }
                }
            }
        }
    }
}
