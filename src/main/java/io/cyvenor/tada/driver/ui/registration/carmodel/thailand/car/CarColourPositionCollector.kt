/*
 * Forwards only the carColourSpinnerSelectionPosition of each CarUiState received to the wrapped
 * Int collector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class CarColourPositionCollector(private val collector: FlowCollector<Int>) : FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        collector.emit(value.carColourSpinnerSelectionPosition)
    }
}
