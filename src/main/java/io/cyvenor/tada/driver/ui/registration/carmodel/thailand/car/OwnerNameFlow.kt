/*
 * Turns car UI states into their ownerNameEdit string. Each downstream collector is wrapped in a
 * nested collector that forwards that field for every emitted state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OwnerNameFlow(private val flow: Flow<CarUiState>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(OwnerNameFlowCollector(collector))
    }

    class OwnerNameFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<CarUiState> {

        override suspend fun emit(value: CarUiState) {
            collector.emit(value.ownerNameEdit)
        }
    }
}
