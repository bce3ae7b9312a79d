/*
 * Builds LicenseExpiryDateStateFlow from the view model's UI state and passes each value that
 * differs from the one before to LicenceExpiryPickerCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.distinctUntilChanged

class LicenseExpiryUiCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    suspend operator fun invoke() =
        LicenseExpiryDateStateFlow(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(LicenceExpiryPickerCollector(activity))
}
