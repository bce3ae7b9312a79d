/*
 * Picks the car-search result view state out of the UI state for rendering the result list.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import app.search.SearchViewState

internal class ObserveResultViewStateLambda {
    suspend fun invoke(state: TaxiVehicleDetailsUiState): SearchViewState =
        state.carSearchState.resultViewState
}
