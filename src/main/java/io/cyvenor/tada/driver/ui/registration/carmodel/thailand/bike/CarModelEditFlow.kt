/*
 * Maps each CarDetailsUiState from upstream to its carModelEdit string, wrapping the caller's
 * collector in a new CarModelEditFlowCollector on every collect call.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarModelEditFlow(private val upstream: Flow<CarDetailsUiState>) : Flow<String> {

    class CarModelEditFlowCollector(private val downstream: FlowCollector<String>)
        : FlowCollector<CarDetailsUiState> {

        override suspend fun emit(value: CarDetailsUiState) {
            // No deduplication happens here, so equal consecutive values are emitted again.
            downstream.emit(value.carModelEdit)
        }
    }

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(CarModelEditFlowCollector(collector))
    }
}
