package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

// Maps each UI state to the car colour spinner position and passes it downstream.
class CarColorMapCollector(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<VehicleDetailsUiState> {
    override suspend fun emit(value: VehicleDetailsUiState) {
        // Emits one position per incoming state, repeats included, since nothing here filters out
        // unchanged positions.
        downstream.emit(getCarColorSpinnerSelectionPosition(value))
    }
}
