/*
 * Maps each CarDetailsUiState from upstream to its carMakerEdit string, wrapping the caller's
 * collector in a new CarMakerEditFlowCollector on every collect call.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarMakerEditFlow(private val upstream: Flow<CarDetailsUiState>) : Flow<String> {

    class CarMakerEditFlowCollector(private val downstream: FlowCollector<String>)
        : FlowCollector<CarDetailsUiState> {

        override suspend fun emit(value: CarDetailsUiState) {
            // No deduplication happens here, so equal consecutive values are emitted again.
            downstream.emit(value.carMakerEdit)
        }
    }

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(CarMakerEditFlowCollector(collector))
    }
}
