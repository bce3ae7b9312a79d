package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * CarUiState 흐름을 좌석 수 스피너 선택 위치(Int) 흐름으로 매핑.
 */
class CarSeatsSpinnerFlow(
    private val source: Flow<CarUiState>
) : Flow<Int> {
    override suspend fun collect(
        collector: FlowCollector<Int>
    ) {
        val map = CarSeatsSpinnerMapCollector(collector)
        // Suspends until source completes; each collector gets its own independent collection of
        // source.
        source.collect(map)
    }
}
