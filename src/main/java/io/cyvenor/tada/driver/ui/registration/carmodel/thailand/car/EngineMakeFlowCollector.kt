/*
 * Forwards the engineMakeEdit string of each CarUiState it receives to the wrapped String
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class EngineMakeFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        collector.emit(value.engineMakeEdit)
    }
}
