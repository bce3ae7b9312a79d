/*
 * Forwards each expiry date picker state that a flow emits to the activity's vaccine date picker,
 * which applies it through updateUiState.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

internal class ExpiryDateUiStateCollector(
    private val activity: RegistrationDgVaccinatedStatusActivity
) : FlowCollector<DatePickerUiState> {
    override suspend fun emit(value: DatePickerUiState) {
        activity.binding.vaccineDatePicker.updateUiState(value)
    }
}
