/*
 * Passes the view model's uiState through CarSeatsSpinnerFlow and hands each changed result to the
 * activity's SeatsCapacityCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * * Used to collect mapped [uiState] change state
 * */
class UiStateFlowCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend operator fun invoke() {
        // Equal consecutive results are dropped, so the collector skips repeats.
        CarSeatsSpinnerFlow(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(RegistrationDgVehicleDetailsActivity.SeatsCapacityCollector(activity))
    }
}
