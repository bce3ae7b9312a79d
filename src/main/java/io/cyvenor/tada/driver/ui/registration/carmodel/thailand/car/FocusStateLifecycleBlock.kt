/*
 * Runs focus and keyboard state collection only while the owner's lifecycle is at least the given
 * state, and restarts it each time the lifecycle returns to that state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class FocusStateLifecycleBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends the caller until the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            FocusStateCollectBlock(activity).invoke(this)
        }
    }
}
