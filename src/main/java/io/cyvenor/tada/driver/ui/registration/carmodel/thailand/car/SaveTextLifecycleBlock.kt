/*
 * Collects the save button text only while the owner's lifecycle is at or above the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class SaveTextLifecycleBlock(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationTHCarModelActivity
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Below state the block is cancelled, and on return a fresh collector starts again.
        owner.lifecycle.repeatOnLifecycle(state) { SaveTextStateCollector(activity).invoke(this) }
    }
}
