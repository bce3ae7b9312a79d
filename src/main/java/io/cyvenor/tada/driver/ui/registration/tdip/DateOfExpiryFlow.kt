/*
 * Presents a flow of UI states as a flow of their expiry date picker states, reading upstream only
 * while this flow is collected.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DateOfExpiryFlow(
    private val flow: Flow<UiState>
) : Flow<DatePickerUiState> {
    override suspend fun collect(collector: FlowCollector<DatePickerUiState>) {
        flow.collect(DistinctDateOfExpiryCollector(collector))
    }
}
