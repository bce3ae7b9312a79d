package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * CarUiState 흐름을 좌석 수 스피너 활성화 여부(Boolean) 흐름으로 매핑.
 */
class CarSeatsEnabledFlow(
    private val source: Flow<CarUiState>
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        val map = CarSeatsEnabledMapCollector(collector)
        // Each collect starts its own collection of source; no value is shared or cached.
        source.collect(map)
    }
}
