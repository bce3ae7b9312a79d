/*
 * Passes each DatePickerUiState it receives, unchanged, to updateUiState on the activity's expiry
 * date picker, so every emitted state reaches the picker in order.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateCollector(
    private val activity: RegistrationVehicleElectronicMarkingsActivity,
) : FlowCollector<DatePickerUiState> {
    override suspend fun emit(value: DatePickerUiState) {
        activity.binding.expiryDatePicker.updateUiState(value)
    }
}
