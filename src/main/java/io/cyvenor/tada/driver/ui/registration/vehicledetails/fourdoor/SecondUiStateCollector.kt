/*
 * Maps each UI state to its ownership spinner position and hands every resulting value to an
 * OwnershipSelectionCollector for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.map

internal class SecondUiStateCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    suspend fun collect() {
        activity.viewModel.uiState.map { it.ownershipStatusSpinnerSelectionPosition }.collect(
            OwnershipSelectionCollector(activity)
        )
    }
}
