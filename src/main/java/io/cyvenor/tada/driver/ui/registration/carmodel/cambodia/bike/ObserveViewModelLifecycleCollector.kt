/*
 * While the owner's lifecycle is at least state, a new ObserveViewModelUiStateCollector runs, and
 * it is cancelled when the lifecycle drops below state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Restarts the collection each time the owner's lifecycle reaches [state].
 */
class ObserveViewModelLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationKHBikeDetailActivity,
) {
    /**
     * Suspends until the lifecycle is destroyed, so launch it in its own coroutine.
     */
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            ObserveViewModelUiStateCollector(activity).invoke()
        }
    }
}
