/*
 * Keeps the ownership status adapter in step with the car ownership status held in the view
 * model's UI state. observe suspends until the owner is destroyed; a new inner collector starts
 * each time the lifecycle reaches the given state and is cancelled when the lifecycle drops below
 * it.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.map

// Collects the mapped UI state while the owner's lifecycle is at least in the given state
internal class UiStateLifecycleCoroutine(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollectorCoroutine(activity).observe()
        }
    }

    private class UiStateCollectorCoroutine(
        private val activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) {
        suspend fun observe() {
            activity.viewModel.uiState
                .map { state -> state.registerDgFourDoorVehicleDetails.carOwnershipStatus }
                .collect {
                    // Update ownership status
                    activity.ownershipStatusAdapter?.let { adapter ->
                        adapter.setStatusList(it?.name)
                        // A null status passes a null name to setStatusList, and a null adapter
                        // skips the update entirely.
                        adapter.notifyDataSetChanged()
                    }
                }
        }
    }
}
