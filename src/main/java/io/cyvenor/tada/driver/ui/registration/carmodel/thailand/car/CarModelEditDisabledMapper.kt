/*
 * Wraps a Boolean collector so that each incoming CarUiState sends only its carModelEditDisabled
 * flag downstream.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class CarModelEditDisabledMapper(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        downstream.emit(value.carModelEditDisabled)
    }
}
