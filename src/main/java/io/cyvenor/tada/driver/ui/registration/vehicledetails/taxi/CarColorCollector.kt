/*
 * Adapts a collector of car-color spinner entries so that it can receive whole UI states.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

class CarColorCollector(
    private val collector: FlowCollector<List<Pair<Int, String>>>
) : FlowCollector<TaxiVehicleDetailsUiState> {

    /**
     * Forwards each state's carColorSpinnerList as is.
     */
    override suspend fun emit(value: TaxiVehicleDetailsUiState) {
        collector.emit(value.carColorSpinnerList)
    }
}
