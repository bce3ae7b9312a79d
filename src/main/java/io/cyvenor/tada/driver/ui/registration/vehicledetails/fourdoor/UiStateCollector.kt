/*
 * Maps each UI state to its car colour spinner position and passes the values to a
 * CarColourSelectionCollector for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.map

internal class UiStateCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    suspend fun collect() {
        activity.viewModel.uiState.map { it.carColorSpinnerSelectionPosition }.collect(
            CarColourSelectionCollector(activity)
        )
    }
}
