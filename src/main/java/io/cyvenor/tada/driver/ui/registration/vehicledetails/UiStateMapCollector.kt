/*
 * Maps each uiState through ResultViewStateLoader and sends changed results to
 * CarSearchResultEmitter for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * * Used to collect content of [uiState] if state change
 * */
class UiStateMapCollector(private val activity: RegistrationDgVehicleDetailsActivity) {
    suspend operator fun invoke() {
        // mapLatest cancels an unfinished mapping when newer state arrives; equal consecutive
        // results are then dropped.
        activity.viewModel.uiState.mapLatest(ResultViewStateLoader())
            .distinctUntilChanged()
            .collect(CarSearchResultEmitter(activity))
    }
}
