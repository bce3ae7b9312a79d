/*
 * Lets a downstream ownership type collector receive full UI states by passing on only each
 * state's selected ownership type.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType

import kotlinx.coroutines.flow.FlowCollector

class OwnershipTypeMapCollector(private val collector: FlowCollector<OwnershipType>) : FlowCollector<VehicleDetailsUiState>{
    /**
     * Each emission suspends until the downstream collector has handled the value.
     */
    override suspend fun emit(value: VehicleDetailsUiState) { collector.emit(value.selectedOwnershipType) }
}
