package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps UI state to car colour spinner position.
 */
class CarColourPositionFlow(
    private val source: Flow<CarDetailsUiState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Emits one position per state without deduplication, so equal positions repeat
        // downstream.
        source.collect { state ->
            collector.emit(state.getCarColourSpinnerSelectionPosition())
        }
    }
}
