/*
 * Passes the view model's seat-capacity spinner list to SeatsAdapterUpdater, dropping consecutive
 * equal lists so the adapter is only updated when the list really changes.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class DistinctUiStateCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        activity.viewModel.uiState.map { it.carSeatsCapacitySpinnerList }.distinctUntilChanged().collect(
            SeatsAdapterUpdater(activity)
        )
    }
}
