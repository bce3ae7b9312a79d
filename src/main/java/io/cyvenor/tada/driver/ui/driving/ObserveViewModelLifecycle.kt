/*
 * Feeds currentRide values from the map fragment's view model to currentRideAction while the given
 * owner's lifecycle, which need not be a fragment view lifecycle, is at least state.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class ObserveViewModelLifecycle(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val mapFragment: DrivingMapFragment
) {
    suspend operator fun invoke() {
        // Suspends until the owner is destroyed, restarting collection each time state is
        // re-entered.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            mapFragment.viewModel.currentRide.collectLatest(currentRideAction(mapFragment))
        }
    }
}
