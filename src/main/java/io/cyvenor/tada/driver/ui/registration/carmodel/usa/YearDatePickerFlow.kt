/*
 * Maps each upstream CarModelUsaUiState to its yearDatePickerUiState and emits it in the
 * collector's coroutine, once per upstream state, with no duplicate filtering.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class YearDatePickerFlow(private val upstream: Flow<CarModelUsaUiState>) : Flow<DatePickerUiState> {
    override suspend fun collect(collector: FlowCollector<DatePickerUiState>) {
        upstream.collect { state -> collector.emit(state.yearDatePickerUiState) }
    }
}
