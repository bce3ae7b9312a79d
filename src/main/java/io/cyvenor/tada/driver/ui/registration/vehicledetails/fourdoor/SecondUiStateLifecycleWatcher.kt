/*
 * Runs ownership-spinner collection only while the owner's lifecycle is at least [state],
 * cancelling it below that and starting a new collector on each re-entry.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class SecondUiStateLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    // Restarts collection each time the lifecycle reaches [state].
    suspend fun watch() {
        // Suspends until the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            SecondUiStateCollector(activity).collect()
        }
    }
}
