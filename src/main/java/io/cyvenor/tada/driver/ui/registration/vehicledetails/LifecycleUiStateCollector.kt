/*
 * While the owner is at least in the given lifecycle state, passes view-model UI states through
 * CarSeatsCapacityFlow to a UiStateConsumer for the activity; leaving that state cancels
 * collection.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleUiStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity,
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            val states = activity.viewModel.uiState
            CarSeatsCapacityFlow(states)
                .collect(UiStateConsumer(activity = activity))
        }
    }
}
