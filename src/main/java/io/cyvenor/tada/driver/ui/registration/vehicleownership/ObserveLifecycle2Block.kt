/*
 * Runs a VehicleStatusTypeCollector for the activity while the owner's lifecycle is at least the
 * given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class ObserveLifecycle2Block(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationVehicleOwnershipActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the lifecycle is destroyed; each return to state starts a fresh
        // collector.
        owner.lifecycle.repeatOnLifecycle(state, VehicleStatusTypeCollector(activity))
    }
}
