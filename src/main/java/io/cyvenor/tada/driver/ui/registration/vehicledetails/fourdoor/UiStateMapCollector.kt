/*
 * Delivers the car-search result view state to SearchResultContentEmitter whenever it changes.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class UiStateMapCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        // mapLatest cancels an unfinished mapping when a newer state arrives, and
        // distinctUntilChanged drops results equal to the last one delivered.
        activity.viewModel.uiState.mapLatest {
            it.carSearchState.resultViewState
        }.distinctUntilChanged().collect(
            SearchResultContentEmitter(activity)
        )
    }
}
