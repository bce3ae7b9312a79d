/*
 * Derives a flow of ownership types from a flow of UI states, emitting each state's selected
 * ownership type.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OwnershipTypeFlow(private val source: Flow<VehicleDetailsUiState>) : Flow<OwnershipType>{
    /**
     * The flow is cold. Each collect call collects the source again, and repeated equal types are
     * not filtered out.
     */
    override suspend fun collect(collector: FlowCollector<OwnershipType>) { source.collect(OwnershipTypeMapCollector(collector)) }
}
