/*
 * Feeds route values from the map fragment's view model to routeAction while the fragment's view
 * lifecycle is at least state; dropping below state cancels collection and re-entering restarts
 * it.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class ObserveRouteViewLifecycle(
    private val viewLifecycleFragment: Fragment,
    private val state: Lifecycle.State,
    private val mapFragment: DrivingMapFragment
) {
    suspend operator fun invoke() {
        viewLifecycleFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            // collectLatest cancels a still-running routeAction when a newer route arrives.
            mapFragment.viewModel.route.collectLatest(routeAction(mapFragment))
        }
    }
}
