/*
 * Feeds the view model's UI state through an EngineCcEditDisabledFlow into a HintUiStateCollector
 * while the owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Restarts the collection each time the owner's lifecycle reaches [state]. */
class HintLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: LifecycleState,
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state = state) {
            // Both objects are built inside the block, so every restart begins a new collection of
            // uiState with a new collector.
            EngineCcEditDisabledFlow(activity.viewModel.uiState).collect(HintUiStateCollector(activity))
        }
    }
}
