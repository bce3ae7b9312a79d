package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

/** Forwards only the expiry date part of each UI state. */
class ExpiryDateStateMapper(
    private val collector: FlowCollector<DatePickerUiState>
) : FlowCollector<CarDetailsUiState> {

    override suspend fun emit(value: CarDetailsUiState) {
        // Emits every state's date part, even when it is unchanged. Nothing is deduplicated here.
        collector.emit(value.expiryDateUiState)
    }
}
