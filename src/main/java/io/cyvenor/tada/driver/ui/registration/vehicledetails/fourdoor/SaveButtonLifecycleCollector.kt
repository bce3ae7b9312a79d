/*
 * Ties the save-button text collection to a lifecycle, so SaveButtonStateCollector runs only while
 * the owner is at least in the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class SaveButtonLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    suspend operator fun invoke() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            // A new collector is built on every restart.
            SaveButtonStateCollector(activity).invoke()
        }
    }
}
