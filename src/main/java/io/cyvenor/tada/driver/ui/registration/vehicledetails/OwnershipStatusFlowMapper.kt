/*
 * Turns a stream of vehicle detail UI states into ownership status spinner positions, one position
 * per state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OwnershipStatusFlowMapper(
    private val source: Flow<VehicleDetailsUiState>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(OwnershipStatusMapCollector(collector))
    }
}
