/*
 * Maps the activity view model's UI state through DescriptionStateMapper, drops results equal to
 * the previous one and passes each distinct result to StateEventHandler.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class DistinctUiStateCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend fun collectDistinctUiState() {
        activity.viewModel.uiState
            .mapLatest(DescriptionStateMapper())
            .distinctUntilChanged()
            .collect(StateEventHandler(activity))
    }
}
