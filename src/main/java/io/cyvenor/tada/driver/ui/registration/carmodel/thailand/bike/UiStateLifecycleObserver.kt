/*
 * Runs UI state collection only while the owner is at least in the given state: leaving it cancels
 * collection, re-entering restarts it, and observe suspends until destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class UiStateLifecycleObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollectionBlock(activity).collectUiState()
        }
    }
}
