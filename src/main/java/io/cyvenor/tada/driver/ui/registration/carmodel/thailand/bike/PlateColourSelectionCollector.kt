/*
 * For each CarDetailsUiState received, emits its plate colour spinner selection position to the
 * wrapped Int collector, one value per state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class PlateColourSelectionCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<CarDetailsUiState> {
    override suspend fun emit(value: CarDetailsUiState) {
        collector.emit(value.getPlateColourSpinnerSelectionPosition())
    }
}
