/*
 * Restarts UiStateDistinctCollector each time the owner reaches the given lifecycle state and
 * cancels it when the owner falls below that state, creating a new instance on each restart.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class UiStateLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    suspend operator fun invoke() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            UiStateDistinctCollector(activity).invoke()
        }
    }
}
