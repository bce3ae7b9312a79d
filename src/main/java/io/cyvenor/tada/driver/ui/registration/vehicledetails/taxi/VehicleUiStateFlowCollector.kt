/*
 * Drives car image visibility from the view model's uiState, which is mapped through
 * CarPictureVisibilityLambda.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class VehicleUiStateFlowCollector (
    private val activity: RegistrationDgVehicleDetailsActivity
) {

    suspend fun collectUiState() {
        activity.viewModel
            .uiState
            .mapLatest(CarPictureVisibilityLambda())
            .distinctUntilChanged()
            .collect(CarImageVisibilityCollector(activity))
    }
}
