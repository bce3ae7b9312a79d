/*
 * Drives car decal visibility from the view model's uiState, which is mapped through
 * LicenseDocumentFrontVisibilityLambda.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class TaxiUiStateFlowCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) {

    suspend fun collectUiState() {
        activity.viewModel
            .uiState
            .mapLatest(LicenseDocumentFrontVisibilityLambda())
            .distinctUntilChanged()
            .collect(CarDecalVisibilityCollector(activity))
    }
}
