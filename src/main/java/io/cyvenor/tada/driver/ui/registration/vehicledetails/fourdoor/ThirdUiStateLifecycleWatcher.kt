/*
 * Keeps document-field label collection alive only while the owner's lifecycle is at least
 * [state], with a new ThirdUiStateCollector per entry.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class ThirdUiStateLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    // Restarts collection each time the lifecycle reaches [state].
    suspend fun watch() {
        // Suspends until the lifecycle is destroyed, so launch it separately.
        owner.lifecycle.repeatOnLifecycle(state) {
            ThirdUiStateCollector(activity).collect()
        }
    }
}
