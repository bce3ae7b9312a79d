/*
 * Passes only the expiryDateUiState of each received IdCardUiState on to the wrapped
 * DatePickerUiState collector.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateFlowCollector(
    private val downstream: FlowCollector<DatePickerUiState>
    ) : FlowCollector<IdCardUiState> {
    override suspend fun emit(value: IdCardUiState) {
        // Every upstream state produces one emission, even when the value is unchanged.
        downstream.emit(value.expiryDateUiState)
    }
}
