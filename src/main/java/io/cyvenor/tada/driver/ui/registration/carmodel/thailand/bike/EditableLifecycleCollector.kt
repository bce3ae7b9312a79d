package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the mapped UI state into [RegistrationOffCollector]
 * while [owner]'s lifecycle is at least in [state].
 */
suspend fun EditableLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHBikeModelActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        val uiState = activity.viewModel.uiState
        // Suspends until cancellation; each time the lifecycle re-enters state, a new
        // RegistrationOffCollector is created.
        OwnerNameEditDisabledFlow(uiState).collect(RegistrationOffCollector(activity))
    }
}
