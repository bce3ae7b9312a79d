/*
 * Runs UiStateFlowCollector only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleUiStateWatcherUnmapped(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) {
    suspend operator fun invoke() {
        // Dropping below state cancels this block and reaching it again restarts it with a new
        // collector; invoke suspends until the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateFlowCollector(activity).invoke(this)
        }
    }
}
