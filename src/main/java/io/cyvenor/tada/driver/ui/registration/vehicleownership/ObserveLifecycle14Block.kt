/*
 * Runs an OriginalRegistrationDateCollector for the activity while the owner's lifecycle is at
 * least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class ObserveLifecycle14Block(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationVehicleOwnershipActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the lifecycle is destroyed; dropping below state cancels the collector,
        // and re-entering it starts a new one.
        owner.lifecycle.repeatOnLifecycle(state, OriginalRegistrationDateCollector(activity))
    }
}
