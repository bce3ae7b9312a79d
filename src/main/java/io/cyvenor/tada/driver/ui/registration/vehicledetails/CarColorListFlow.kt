/*
 * Turns a VehicleDetailsUiState flow into a flow of carColorSpinnerList values by wrapping each
 * collector in CarColorListMapper.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarColorListFlow(
    private val upstream: Flow<VehicleDetailsUiState>
) : Flow<List<Pair<Int, String>>> {

    override suspend fun collect(collector: FlowCollector<List<Pair<Int, String>>>) {
        upstream.collect(CarColorListMapper(collector))
    }
}
