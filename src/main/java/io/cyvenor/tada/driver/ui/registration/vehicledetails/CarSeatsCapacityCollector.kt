/*
 * Accepts UI states, asks the mapper for the seats-capacity spinner position of each, and forwards
 * that position to the wrapped collector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

class CarSeatsCapacityCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<VehicleDetailsUiState> {
    override suspend fun emit(value: VehicleDetailsUiState) {
        val position = CarSeatsCapacityMapper.getCarSeatsCapacitySpinnerSelectionPosition(value)
        collector.emit(position)
    }
}
