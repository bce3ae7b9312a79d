/*
 * Maps each CarDetailsUiState to its sampleLayoutVisibility and emits that Boolean downstream, one
 * output per input, repeats included.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class SampleLayoutVisibilityCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<CarDetailsUiState> {

    override suspend fun emit(value: CarDetailsUiState) {
        downstream.emit(value.sampleLayoutVisibility)
    }
}
