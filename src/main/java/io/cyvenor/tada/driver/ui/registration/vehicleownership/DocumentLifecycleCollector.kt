/*
 * Runs document collection only while the owner's lifecycle is at least the given state,
 * restarting it whenever that state is reached again.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class DocumentLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationVehicleOwnershipActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle starts a fresh collector each time the state is reached and cancels it
        // when the lifecycle falls below that state, suspending until the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            DocumentFlowCollector(activity)
                .invoke(this)
        }
    }
}
