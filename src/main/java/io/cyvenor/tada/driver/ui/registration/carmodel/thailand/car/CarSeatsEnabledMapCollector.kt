package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

/**
 * CarUiState를 좌석 수 스피너 활성화 여부(Boolean)로 매핑해 collector로 전달.
 */
class CarSeatsEnabledMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        // Emits once per incoming state; equal consecutive values are passed on, not deduplicated.
        collector.emit(
            value.carSeatsCapacitySpinnerEnabled
        )
    }
}
