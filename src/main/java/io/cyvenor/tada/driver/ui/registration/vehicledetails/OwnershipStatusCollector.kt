/*
 * Forwards each UI state's ownership status spinner list to the wrapped collector, unchanged and
 * without skipping repeats.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType

import kotlinx.coroutines.flow.FlowCollector

class OwnershipStatusCollector(
    private val collector: FlowCollector<List<OwnershipType>>
) : FlowCollector<VehicleDetailsUiState> {
    override suspend fun emit(value: VehicleDetailsUiState) {
        collector.emit(value.ownershipStatusSpinnerList)
    }
}
