/*
 * Runs liveRouteAction on each liveRoute value from the map fragment's view model, but only while
 * the fragment's view lifecycle is at or above state.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ObserveLiveRouteViewLifecycle(
    private val viewLifecycleFragment: Fragment,
    private val state: Lifecycle.State,
    private val mapFragment: DrivingMapFragment
) {
    /**
     * Suspends until the view lifecycle is destroyed, so launch it in its own coroutine.
     */
    suspend operator fun invoke() {
        viewLifecycleFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            mapFragment.viewModel.liveRoute.collect(liveRouteAction(mapFragment))
        }
    }
}
