/*
 * Exposes the seat-capacity spinner position of every upstream UI state as a flow of Int.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarSeatsCapacityFlow(
    private val upstream: Flow<TaxiVehicleDetailsUiState>,
) : Flow<Int> {
    /**
     * Each collect call collects upstream anew through a new CarSeatsCapacityCollector, and
     * repeated positions are not filtered.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(CarSeatsCapacityCollector(collector))
    }
}
