/*
 * Moves the car ownership status spinner to the entry for the selected ownership type, looking it
 * up in the view model's current list. Null selections are ignored.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType

import kotlinx.coroutines.flow.FlowCollector

class OwnershipStatusSelection(private val activity: RegistrationDgVehicleDetailsActivity) :
    FlowCollector<OwnershipType?> {
    override suspend fun emit(selectedItem: OwnershipType?) {
        selectedItem ?: return
        val list = activity.viewModel.uiState.value.ownershipStatusSpinnerList
        // The match uses reference identity (===), so an equal but separate OwnershipType instance
        // is not found.
        val position = list.indexOfFirst { it === selectedItem }
        // The selection is set only when the spinner's adapter holds more than one item.
        if (activity.binding.carOwnershipStatusSpinner.adapter.count > 1 && position <= list.size)
            activity.binding.carOwnershipStatusSpinner.setSelection(position)
    }
}
