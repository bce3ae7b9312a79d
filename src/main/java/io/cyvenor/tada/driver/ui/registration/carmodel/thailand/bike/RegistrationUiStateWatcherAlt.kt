/*
 * Same lifecycle-bound wiring, but the UI state is wrapped in CarModelEditFlow and each value goes
 * to CarModelEditTextCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class RegistrationUiStateWatcherAlt(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity,
) {

    // Collects the mapped UI state each time the owner reaches [state].
    suspend fun watch() {
        // Leaving the state cancels collection and returning restarts it, so the collector sees
        // the current state again after each restart.
        owner.lifecycle.repeatOnLifecycle(state) {
            CarModelEditFlow(activity.viewModel.uiState).collect(CarModelEditTextCollector(activity))
        }
    }
}
