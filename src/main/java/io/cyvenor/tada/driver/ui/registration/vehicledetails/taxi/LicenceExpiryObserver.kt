/*
 * Passes each DatePickerUiState unchanged to the licence-expiry date picker, so the picker always
 * shows the latest state that the flow emitted.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class LicenceExpiryObserver(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<DatePickerUiState> {

    override suspend fun emit(value: DatePickerUiState) {
        activity.binding.licenceExpiresDatePicker.updateUiState(value)
    }
}
