/*
 * Exposes a UI state flow as spinner positions: each collection collects the source anew, emitting
 * one position per state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarSeatsCapacityFlow(
    private val source: Flow<VehicleDetailsUiState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(CarSeatsCapacityCollector(collector))
    }
}
