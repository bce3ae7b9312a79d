/*
 * Turns each UI state into the list position of its selected car colour for the selection
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

class ViewModelStateCollector(private val activity: RegistrationDgVehicleDetailsActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiState.map { state ->
                state.carColourList.indexOfFirst { it.second == state.carColour }
            }
            .collect(CarColourSelectionCollector(activity))
    }
}
