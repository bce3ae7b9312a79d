/*
 * Ties the view model's UI state to the activity through a lifecycle: the state is wrapped in
 * CarModelEditDisabledFlow and each value goes to RegistrationOffCollector4.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class RegistrationUiStateWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity,
) {

    // Collects the mapped UI state each time the owner reaches [state].
    suspend fun watch() {
        // The block is cancelled when the owner drops below the state and rerun on return, with a
        // new flow and collector each time. Watch suspends until the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            CarModelEditDisabledFlow(activity.viewModel.uiState)
                .collect(RegistrationOffCollector4(activity))
        }
    }
}
