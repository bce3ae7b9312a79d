/*
 * Forwards each CarUiState to the wrapped collector as its carMakerEditDisabled value, with no
 * step that drops repeated values.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class CarMakerDisabledMapper(private val collector: FlowCollector<Boolean>) : FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        collector.emit(value.carMakerEditDisabled)
    }
}
