/*
 * Forwards each UI state's color spinner position to the wrapped collector, one emit per state,
 * with no deduplication.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

class CarColorPositionMapper(private val out: FlowCollector<Int>) : FlowCollector<CarModelUiState> {
    override suspend fun emit(value: CarModelUiState) {
        out.emit(value.carColorSpinnerSelectionPosition)
    }
}
