/*
 * Emits the expiryDateUiState of each upstream value to the wrapped collector. Every value must be
 * a RegistrationVaccinatedStatusUiState, or the cast throws ClassCastException.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateUiStateMapper<T>(private val collector: FlowCollector<DatePickerUiState>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as RegistrationVaccinatedStatusUiState).expiryDateUiState)
    }
}
