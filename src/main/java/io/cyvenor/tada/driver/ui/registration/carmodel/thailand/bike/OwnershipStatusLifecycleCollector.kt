/*
 * Keeps the ownership-status UI state job running only while the owner's lifecycle is at least the
 * given state; the job collects from the activity's view model.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class OwnershipStatusLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend fun collectLifecycle() {
        // repeatOnLifecycle cancels the block when the lifecycle drops below state, starts a new
        // job each time it returns, and suspends until destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            OwnershipStatusUiStateJob(activity)
                .collectUiState()
        }
    }
}
