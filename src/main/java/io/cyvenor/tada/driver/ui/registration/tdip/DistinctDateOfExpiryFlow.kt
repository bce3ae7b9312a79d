/*
 * Maps each upstream UI state to its expiry date picker state; repeated values still pass here,
 * and LifecycleUiStateCollector drops them with distinctUntilChanged.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistinctDateOfExpiryFlow(
    private val flow: Flow<UiState>
) : Flow<DatePickerUiState> {
    override suspend fun collect(collector: FlowCollector<DatePickerUiState>) {
        flow.collect(DistinctDateOfExpiryCollector(collector))
    }
}
