/*
 * Runs an UploadDocumentCollector for the activity while the owner's lifecycle is at least the
 * given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class ObserveLifecycle15Block(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationVehicleOwnershipActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collection stops when the lifecycle falls below state and restarts from scratch when it
        // returns.
        owner.lifecycle.repeatOnLifecycle(state, UploadDocumentCollector(activity))
    }
}
