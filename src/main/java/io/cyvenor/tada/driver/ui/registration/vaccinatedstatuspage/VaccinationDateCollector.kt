/*
 * Passes each emitted date-picker UI state to the activity's vaccination date picker, which
 * redraws itself from it.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

internal class VaccinationDateCollector(private val activity: RegistrationVaccinatedStatusActivity) :
    FlowCollector<DatePickerUiState> {
    override suspend fun emit(value: DatePickerUiState) {
        activity.binding.vaccinationDatePicker.updateUiState(value)
    }
}
