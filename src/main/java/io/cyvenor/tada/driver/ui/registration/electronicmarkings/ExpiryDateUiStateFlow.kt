/*
 * Turns a UiState flow into a DatePickerUiState flow for the expiry date; each collect starts its
 * own upstream collection through a new ExpiryDateUiStateCollector.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateUiStateFlow(
    private val upstream: Flow<UiState>
) : Flow<DatePickerUiState> {
    override suspend fun collect(collector: FlowCollector<DatePickerUiState>) {
        upstream.collect(
            ExpiryDateUiStateCollector(collector)
        )
    }
}
