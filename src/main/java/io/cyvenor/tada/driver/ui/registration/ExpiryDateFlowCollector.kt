/*
 * Collector adapter that narrows each registration insurance UI state to its expiry-date picker
 * state and forwards it.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateFlowCollector(private val collector: FlowCollector<DatePickerUiState>) : FlowCollector<RegistrationInsuranceUiState> {

    override suspend fun emit(value: RegistrationInsuranceUiState) {
        collector.emit(value.expiryDateUiState)
    }
}
