/*
 * Shows each value from CarColourStateFlow as the error on the bike screen's engine make field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Collects the UI state while [owner]'s lifecycle is at least in [state].
 */
suspend fun EngineMakeErrorLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHBikeModelActivity
) {
    // repeatOnLifecycle cancels this block when the lifecycle drops below state and starts it
    // again when it is reached. It returns only once the lifecycle is destroyed.
    owner.lifecycle.repeatOnLifecycle(state) {
        val uiState = activity.viewModel.uiState
        CarColourStateFlow(uiState).onEach {
            activity.binding.engineMakeEdit.run {
                error = it
                // Runs the field's text-change handling again with its current text, or with an
                // empty string when the text is null.
                onTextChange(text?.toString() ?: "")
            }
        }.collect()
    }
}
