/*
 * Projects an IdCardUiState flow onto its expiryDateUiState to give a DatePickerUiState flow, with
 * ExpiryDateFlowCollector wrapping each collector.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateFlow(
    private val upstream: Flow<IdCardUiState>
    ) : Flow<DatePickerUiState> {
    override suspend fun collect(collector: FlowCollector<DatePickerUiState>) {
        upstream.collect(ExpiryDateFlowCollector(collector))
    }
}
