/*
 * Forwards the expiryDateUiState of each incoming UiState to the downstream collector; a value
 * that is not a UiState fails the cast with ClassCastException.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateUiStateCollector<T>(
    private val downstream: FlowCollector<DatePickerUiState>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as UiState).expiryDateUiState
        )
    }
}
