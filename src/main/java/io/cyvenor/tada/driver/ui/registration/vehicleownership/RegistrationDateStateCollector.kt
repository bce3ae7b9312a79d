/*
 * Passes each collected date picker UI state straight to the original registration date button,
 * which applies it to itself.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class RegistrationDateStateCollector(
    private val activity: RegistrationVehicleOwnershipActivity,
) : FlowCollector<DatePickerUiState> {

    override suspend fun emit(value: DatePickerUiState) {
        activity.binding.originalRegistrationDateBtn.updateUiState(value)
    }
}
