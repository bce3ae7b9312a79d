/*
 * Forwards each emitted date picker state to the activity's licence expiry picker, so that a flow
 * can be collected straight into the view.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

internal class LicenceExpiryPickerCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) : FlowCollector<DatePickerUiState> {
    override suspend fun emit(value: DatePickerUiState) {
        activity.binding.licenceExpiresDatePicker.updateUiState(value)
    }
}
