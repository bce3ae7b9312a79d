/*
 * Forwards the car color spinner position of each value, which must be a TaxiVehicleDetailsUiState
 * or the cast throws.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

internal class CarColorPositionEmitter<T>(
    private val upstream: FlowCollector<Int>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        upstream.emit((value as TaxiVehicleDetailsUiState).getCarColorSpinnerSelectionPosition())
    }
}
