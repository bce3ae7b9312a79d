package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

/**
 * CarUiState를 좌석 수 스피너 선택 위치(Int)로 매핑해 collector로 전달.
 */
class CarSeatsSpinnerMapCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        // The position is recomputed for every state, even when it matches the last one.
        val result = getCarSeatsCapacitySpinnerSelectionPosition(value)
        collector.emit(result)
    }
}
