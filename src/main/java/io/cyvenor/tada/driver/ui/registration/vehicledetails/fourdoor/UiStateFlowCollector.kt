/*
 * Forwards the selected seat position from each view model UI state to SeatsSelectionUpdater.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

internal class UiStateFlowCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        // With no distinctUntilChanged, an unchanged position is passed on again whenever the
        // upstream flow emits.
        activity.viewModel.uiState.map { it.selectedCarSeatsPosition }.collect(
            SeatsSelectionUpdater(activity)
        )
    }
}
