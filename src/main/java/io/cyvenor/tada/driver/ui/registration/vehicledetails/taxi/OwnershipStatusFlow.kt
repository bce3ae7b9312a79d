/*
 * Maps the UI state flow to ownership-status spinner lists by wrapping each downstream collector
 * in OwnershipStatusCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OwnershipStatusFlow(
    private val upstream: Flow<TaxiVehicleDetailsUiState>,
) : Flow<List<OwnershipType>> {
    /**
     * Emits once per upstream state, in upstream order, with no buffering or deduplication.
     */
    override suspend fun collect(collector: FlowCollector<List<OwnershipType>>) {
        upstream.collect(OwnershipStatusCollector(collector))
    }
}
