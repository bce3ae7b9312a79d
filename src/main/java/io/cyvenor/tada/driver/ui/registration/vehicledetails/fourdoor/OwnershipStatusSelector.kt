/*
 * Moves the ownership status spinner to the entry for each emitted ownership type, using the view
 * model's current spinner list to find it.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

internal class OwnershipStatusSelector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) : FlowCollector<OwnershipType?> {
    override suspend fun emit(value: OwnershipType?) {
        // A null emission leaves the current selection as it is.
        if (value == null) return

        // Selects the spinner entry matching the emitted ownership status.
        val spinnerList = activity.viewModel.uiState.value.ownershipStatusSpinnerList
        // The match is by reference, so the emitted value must be the same instance that the list
        // holds.
        val index = spinnerList.indexOfFirst { it === value }
        if (activity.binding.carOwnershipStatusSpinner.adapter.count > 1
            && index <= spinnerList.size) {
            activity.binding.carOwnershipStatusSpinner.setSelection(index)
        }
    }
}
