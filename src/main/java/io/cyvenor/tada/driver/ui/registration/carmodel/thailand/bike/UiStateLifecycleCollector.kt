package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Collects the view model's UI state while the owner's lifecycle is at least [state]. */
class UiStateLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity,
) {
    suspend fun collect() {
        // Suspends until the owner is destroyed, cancelling collection whenever the lifecycle
        // drops below [state] and restarting it on re-entry.
        owner.lifecycle.repeatOnLifecycle(state) {
            PlateColourListFlow(activity.viewModel.uiState)
                .collect(EngineCcCollector(activity))
        }
    }
}
