/*
 * Turns each UI state into the seat-capacity spinner selection position for a downstream Int
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

class CarSeatsCapacityCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<TaxiVehicleDetailsUiState> {

    override suspend fun emit(value: TaxiVehicleDetailsUiState) {
        collector.emit(value.getCarSeatsCapacitySpinnerSelectionPosition())
    }
}
