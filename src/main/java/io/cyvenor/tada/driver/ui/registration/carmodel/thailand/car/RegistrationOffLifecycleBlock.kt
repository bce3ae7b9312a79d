/*
 * Collects the registration-off state only while the owner's lifecycle is at or above the given
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class RegistrationOffLifecycleBlock(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationTHCarModelActivity
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Dropping below state cancels the block, and returning reruns it with a fresh collector.
        owner.lifecycle.repeatOnLifecycle(state) { RegistrationOffStateCollector(activity).invoke(this) }
    }
}
