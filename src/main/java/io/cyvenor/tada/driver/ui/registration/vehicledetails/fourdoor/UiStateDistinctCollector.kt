/*
 * Collects the view model's uiState through HireCarPermitValidityHideFlow into
 * AltHireCarPermitVisibilityCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.distinctUntilChanged

internal class UiStateDistinctCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    suspend operator fun invoke() {
        activity.viewModel.uiState
            .let(::HireCarPermitValidityHideFlow)
            .distinctUntilChanged()
            .collect(AltHireCarPermitVisibilityCollector(activity))
    }
}
