/*
 * Collects distinct UI state through DistinctUiStateCollector only while the owner's lifecycle is
 * at least the given state, and restarts collection each time it re-enters that state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class DistinctUiStateLifecycleObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend fun observe() {
        // Created once, so every restart reuses this collector.
        val collector = DistinctUiStateCollector(activity)
        owner.lifecycle.repeatOnLifecycle(state) {
            collector.collectDistinctUiState()
        }
    }
}
