/*
 * Runs car colour spinner collection only while the owner's lifecycle is at least [state],
 * building a new UiStateCollector on each re-entry.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class UiStateLifecycleWatcher2(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    // Restarts collection each time the lifecycle reaches [state].
    suspend fun watch() {
        // Suspends until the lifecycle is destroyed, so launch it separately.
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollector(activity).collect()
        }
    }
}
