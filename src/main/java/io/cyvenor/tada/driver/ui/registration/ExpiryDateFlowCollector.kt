package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateFlowCollector(private val collector: FlowCollector<DatePickerUiState>) : FlowCollector<RegistrationUiState> {

    override suspend fun emit(value: RegistrationUiState) {
        // Forwards every upstream value; repeated expiry states are not filtered out.
        collector.emit(value.expiryDateUiState)
    }
}
