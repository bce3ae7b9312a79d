/*
 * Runs DistinctUiStateCollector only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleUiStateFlowWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) {
    suspend operator fun invoke() {
        // The block is cancelled when the lifecycle drops below state and rerun with a fresh
        // collector when it returns; this call suspends until destruction.
        owner.lifecycle.repeatOnLifecycle(state) {
            DistinctUiStateCollector(activity).invoke(this)
        }
    }
}
