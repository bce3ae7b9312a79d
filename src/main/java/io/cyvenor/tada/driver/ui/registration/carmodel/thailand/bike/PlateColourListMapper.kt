/*
 * Forwards each UI state's plate colour spinner list to the wrapped collector, one emission per
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class PlateColourListMapper(
    private val collector: FlowCollector<List<Pair<String, String>>>,
) : FlowCollector<CarDetailsUiState> {
    override suspend fun emit(value: CarDetailsUiState) {
        collector.emit(value.plateColourSpinnerList)
    }
}
