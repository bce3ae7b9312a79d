/*
 * Forwards each CarUiState to the wrapped collector as its carMakerEdit string, with no step that
 * drops repeated values.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class CarMakerEditMapper(private val collector: FlowCollector<String>) : FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        collector.emit(value.carMakerEdit)
    }
}
