/*
 * Maps each CarDetailsUiState from upstream to its carModelEditDisabled flag, wrapping the
 * caller's collector in a new CarModelEditDisabledFlowCollector on every collect call.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarModelEditDisabledFlow(private val upstream: Flow<CarDetailsUiState>) : Flow<Boolean> {

    class CarModelEditDisabledFlowCollector(private val downstream: FlowCollector<Boolean>)
        : FlowCollector<CarDetailsUiState> {

        override suspend fun emit(value: CarDetailsUiState) {
            // Every state yields a Boolean, and repeated equal flags are passed on unfiltered.
            downstream.emit(value.carModelEditDisabled)
        }
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CarModelEditDisabledFlowCollector(collector))
    }
}
