/*
 * Forwards each received VehicleDetailsUiState downstream as its carColorSpinnerList, unfiltered,
 * so repeated identical lists are emitted again.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

class CarColorListMapper(
    private val downstream: FlowCollector<List<Pair<Int, String>>>
) : FlowCollector<VehicleDetailsUiState> {

    override suspend fun emit(value: VehicleDetailsUiState) {
        downstream.emit(value.carColorSpinnerList)
    }
}
