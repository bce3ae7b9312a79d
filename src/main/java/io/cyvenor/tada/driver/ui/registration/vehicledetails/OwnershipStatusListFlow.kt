/*
 * Views a UI state flow as a flow of ownership type lists; each collect starts a fresh collection
 * of the source, emitting one list per state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OwnershipStatusListFlow(
    private val source: Flow<VehicleDetailsUiState>
) : Flow<List<OwnershipType>> {
    override suspend fun collect(collector: FlowCollector<List<OwnershipType>>) {
        source.collect(OwnershipStatusCollector(collector))
    }
}
