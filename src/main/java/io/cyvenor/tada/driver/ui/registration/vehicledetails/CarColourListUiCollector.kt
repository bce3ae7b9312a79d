/*
 * Maps each UI state to its carColourList and hands every mapped list, repeats included, to
 * CarColourListCollector for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

class CarColourListUiCollector(private val activity: RegistrationDgVehicleDetailsActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiState.map { it.carColourList }
            .collect(CarColourListCollector(activity))
    }

}
