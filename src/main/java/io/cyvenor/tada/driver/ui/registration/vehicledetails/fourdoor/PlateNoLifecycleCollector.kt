/*
 * Runs the activity's LicenseStateCollector under repeatOnLifecycle for the given owner and state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class PlateNoLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    /**
     * Suspends until the lifecycle is destroyed; the block restarts each time the state is reached
     * and is cancelled when the lifecycle drops below it.
     */
    suspend operator fun invoke() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            activity.LicenseStateCollector()
        }
    }
}
