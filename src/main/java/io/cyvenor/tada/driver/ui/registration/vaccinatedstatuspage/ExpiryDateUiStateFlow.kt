/*
 * Turns an untyped state flow into a DatePickerUiState flow. Each collect starts a new collection
 * of the origin and routes its values through an ExpiryDateUiStateMapper.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateUiStateFlow(flow: Flow<Any>) : Flow<DatePickerUiState> {

    private val origin = flow

    override suspend fun collect(collector: FlowCollector<DatePickerUiState>) {
        origin.collect(ExpiryDateUiStateMapper(collector))
    }
}
