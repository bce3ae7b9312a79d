/*
 * Runs SaveButtonEditableUiStateJob only while the owner is at least the given lifecycle state, so
 * updates stop below it and resume on return.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class SaveButtonLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend fun collectLifecycle() {
        // Each return to state builds a fresh job, and this call suspends until the lifecycle is
        // destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            SaveButtonEditableUiStateJob(activity)
                .collectUiState()
        }
    }
}
