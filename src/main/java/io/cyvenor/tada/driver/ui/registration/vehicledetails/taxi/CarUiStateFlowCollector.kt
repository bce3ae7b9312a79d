/*
 * Keeps the save button's enabled state in step with the view model's uiState, which is mapped
 * through SaveEnabledLambda.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class CarUiStateFlowCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) {

    suspend fun collectUiState() {
        activity.viewModel
            .uiState
            .mapLatest(SaveEnabledLambda())
            .distinctUntilChanged()
            .collect(SaveButtonEnabledCollector(activity))
    }
}
