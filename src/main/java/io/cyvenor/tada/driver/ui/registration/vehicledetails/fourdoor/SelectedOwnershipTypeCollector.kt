/*
 * Forwards selectedOwnershipType of each VehicleDetailsUiState to the wrapped collector, nulls and
 * repeats included, with one emit per state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

class SelectedOwnershipTypeCollector(
    private val collector: FlowCollector<OwnershipType?>
) : FlowCollector<VehicleDetailsUiState> {

    override suspend fun emit(value: VehicleDetailsUiState) {
        collector.emit(value.selectedOwnershipType)
    }

}
