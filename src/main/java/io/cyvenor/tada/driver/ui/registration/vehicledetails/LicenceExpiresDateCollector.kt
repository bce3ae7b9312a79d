/*
 * Pushes each date picker UI state, as it is emitted, into the licence-expiry date picker of the
 * activity's view binding.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

internal class LicenceExpiresDateCollector(
    private val activity: RegistrationDgVehicleDetailsActivity,
) : FlowCollector<DatePickerUiState> {
    override suspend fun emit(value: DatePickerUiState) {
        activity.binding.licenceExpiresDatePicker.updateUiState(value)
    }
}
