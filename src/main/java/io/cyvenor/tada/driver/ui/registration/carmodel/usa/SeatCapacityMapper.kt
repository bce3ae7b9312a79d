/*
 * Adapts an Int collector to take UI states and passes on their
 * carSeatsCapacitySpinnerSelectionPosition.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.FlowCollector

class SeatCapacityMapper(
    private val collector: FlowCollector<Int>
) : FlowCollector<CarModelUsaUiState> {

    /**
     * One emission per incoming state, with no filtering.
     */
    override suspend fun emit(value: CarModelUsaUiState) {
        collector.emit(
            value.carSeatsCapacitySpinnerSelectionPosition
        )
    }
}
