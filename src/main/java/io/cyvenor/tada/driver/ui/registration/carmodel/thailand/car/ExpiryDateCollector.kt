/*
 * Adapts a DatePickerUiState collector to accept CarUiState values, forwarding only each state's
 * expiryDateUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateCollector(
    private val collector: FlowCollector<DatePickerUiState>
) : FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        // Every upstream state is forwarded, even when its expiry part has not changed.
        collector.emit(value.expiryDateUiState)
    }
}
