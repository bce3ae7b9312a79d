/*
 * Maps each CarDetailsUiState to its titleText and emits that string to the downstream collector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class TitleTextCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<CarDetailsUiState> {

    override suspend fun emit(value: CarDetailsUiState) {
        downstream.emit(value.titleText)
    }
}
