/*
 * Maps each CarUiState from upstream to its vehicleIdentificationEditMaxLength and passes it
 * downstream, one value per state, with no filtering.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [CarUiState]에서 [CarUiState.vehicleIdentificationEditMaxLength]를 구해서 [Int]값만 내보내는 흐름
 */
class VehicleIdentificationMaxLengthFlow(private val upstream: Flow<CarUiState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect starts a new upstream collection, and repeated equal values are emitted
        // again because nothing removes them.
        upstream.collect {
            collector.emit(it.vehicleIdentificationEditMaxLength)
        }
    }
}
