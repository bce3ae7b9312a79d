/*
 * Runs an EnableGroupVisibleCollector for the activity while the owner's lifecycle is at least the
 * given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class ObserveLifecycle3Block(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationVehicleOwnershipActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Leaving state cancels the collector, and re-entering it launches a new one.
        owner.lifecycle.repeatOnLifecycle(state, EnableGroupVisibleCollector(activity))
    }
}
