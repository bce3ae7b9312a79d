/*
 * Maps each CarUiState from upstream to its vehicleIdentificationEditAllowSpecialChars flag and
 * passes it downstream, one value per state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [CarUiState]에서 [CarUiState.vehicleIdentificationEditAllowSpecialChars]를 구해서 [Boolean]값만 내보내는 흐름
 */
class VehicleSpecialCharsFlow(private val upstream: Flow<CarUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect starts a new upstream collection, and equal flags in a row are all emitted,
        // since no distinct filter is applied.
        upstream.collect {
            collector.emit(it.vehicleIdentificationEditAllowSpecialChars)
        }
    }
}
