package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.RegistrationTHBikeModelActivity.EnabledStatusFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the mapped UI state into [SaveButtonEditableEmitter]
 * while [owner]'s lifecycle is at least in [state].
 */
suspend fun ProvinceListLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHBikeModelActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        val uiState = activity.viewModel.uiState
        // collect suspends here until the lifecycle drops below state; every restart builds a
        // fresh SaveButtonEditableEmitter.
        EnabledStatusFlow(uiState).collect(SaveButtonEditableEmitter(activity))
    }
}
