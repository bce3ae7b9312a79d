/*
 * Collects save button visibility from the UI state only while the owner's lifecycle is at least
 * the given state, and starts a fresh collection each time it returns to that state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class UiStateLifecycleBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends the caller until the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            ObserveUiStateCollectBlock(activity).invoke(this)
        }
    }
}
