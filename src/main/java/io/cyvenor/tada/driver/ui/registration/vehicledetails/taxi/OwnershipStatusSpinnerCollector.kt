/*
 * Flow collector that moves the ownership status spinner to the position of each ownership type it
 * receives, looking that type up in the list held by the current UI state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType
import kotlinx.coroutines.flow.FlowCollector

class OwnershipStatusSpinnerCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<OwnershipType?> {
    override suspend fun emit(value: OwnershipType?) {
        // A null value leaves the spinner's selection unchanged.
        if (value == null) return
        val spinnerItems = activity.viewModel.uiState.value.ownershipStatusSpinnerList
        val index = spinnerItems.indexOfFirst { it == value }
        // The selection is set only when the spinner's adapter holds more than one item.
        if (activity.binding.carOwnershipStatusSpinner.adapter.count > 1 && index <= spinnerItems.size)
            activity.binding.carOwnershipStatusSpinner.setSelection(index)
    }
}
