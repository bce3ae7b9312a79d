package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleUiStateCoroutine(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity,
) {
    /**
     * Returns only once the owner is destroyed; the block is cancelled whenever the lifecycle
     * drops below state.
     */
    suspend fun run() {
        // Restarts the observation each time the lifecycle reaches the given state.
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateObserverCoroutine(activity).observe()
        }
    }
}
