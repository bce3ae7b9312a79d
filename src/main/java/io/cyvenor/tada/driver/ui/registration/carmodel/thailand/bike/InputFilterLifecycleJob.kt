/*
 * Binds InputFilterUiStateJob to a lifecycle. Collection runs while the owner is at or above
 * state, is cancelled below it, and restarts on each return to state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class InputFilterLifecycleJob(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {
    // Restarts the collection each time the owner's lifecycle reaches [state].
    suspend fun invoke(scope: CoroutineScope) = with(owner) {
        lifecycle.repeatOnLifecycle(state) {
            // The job runs in the block's scope and is cancelled whenever the lifecycle leaves
            // state.
            InputFilterUiStateJob(activity).invoke(this)
        }
    }
}
