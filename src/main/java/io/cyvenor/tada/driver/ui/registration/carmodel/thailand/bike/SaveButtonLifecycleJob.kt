/*
 * Runs the save-button-enabled flow while the owner's lifecycle is at least the given state,
 * restarting it on each re-entry and cancelling it below that state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

internal suspend fun RegistrationTHBikeModelActivity.saveButtonLifecycleJob(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        FlowCollectingUiStateJob(viewModel.uiState).collect()
    }
}
