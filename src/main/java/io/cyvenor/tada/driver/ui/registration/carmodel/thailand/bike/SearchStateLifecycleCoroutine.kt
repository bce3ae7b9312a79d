package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class SearchStateLifecycleCoroutine(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity,
) {
    /**
     * Suspends until the owner is destroyed, so code after this call in the same coroutine waits
     * that long.
     */
    suspend fun run() {
        // Restarts the observation each time the lifecycle reaches the given state.
        owner.lifecycle.repeatOnLifecycle(state) {
            SearchStateObserverCoroutine(activity).observe()
        }
    }
}
