package io.cyvenor.tada.driver.ui.registration.tdip

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class DistinctDateOfExpiryCollector<T>(
    private val collector: FlowCollector<DatePickerUiState>
) : FlowCollector<T> {
    // Maps each UI state to its expiry date picker state.
    override suspend fun emit(value: T) {
        // Throws ClassCastException if upstream emits anything that is not a UiState.
        collector.emit((value as UiState).dateOfExpiry)
    }
}
