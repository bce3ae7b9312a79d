/*
 * Collects the view model's UI state through an EngineCcFlow into an ErrorUiStateCollector, tied
 * to the owner's lifecycle.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Restarts the collection each time the owner's lifecycle reaches [state]. */
class ErrorLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: LifecycleState,
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend fun collect() {
        // repeatOnLifecycle cancels the block when the lifecycle drops below state and suspends
        // until the owner is destroyed, so the caller's coroutine waits that long.
        owner.lifecycle.repeatOnLifecycle(state = state) {
            EngineCcFlow(activity.viewModel.uiState).collect(ErrorUiStateCollector(activity))
        }
    }
}
