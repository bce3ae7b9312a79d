package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState as LicenseExpiryDateState
import kotlinx.coroutines.flow.FlowCollector

internal class LicenceExpiresDateCollector(
    private val activity: RegistrationDgVehicleDetailsActivity,
) : FlowCollector<LicenseExpiryDateState> {
    override suspend fun emit(value: LicenseExpiryDateState) {
        // This updates a view, so the flow feeding this collector must be collected on the main
        // thread.
        activity.binding.licenceExpiresDatePicker.updateUiState(value)
    }
}
