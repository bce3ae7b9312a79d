package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The colour spinner's position for each state of [up].
 */
class CarColorPositionFlow(
    private val up: Flow<CarModelUsaUiState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        up.collect { state -> collector.emit(state.carColorSpinnerSelectionPosition) }
    }
}
