/*
 * Maps a UI state flow to a flow of its expiry date picker state, and each collect call collects
 * the source anew through an ExpiryDateStateMapper.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateStateFlow(
    private val source: Flow<CarDetailsUiState>
) : Flow<DatePickerUiState> {

    override suspend fun collect(collector: FlowCollector<DatePickerUiState>) {
        source.collect(ExpiryDateStateMapper(collector))
    }
}
