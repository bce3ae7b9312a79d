/*
 * Adapter that forwards each CarUiState's plate colour spinner selection position, unchanged, to
 * the wrapped Int collector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class PlateColourSpinnerCollector(private val collector: FlowCollector<Int>) :
    FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        collector.emit(value.plateColourSpinnerSelectionPosition)
    }
}
