/*
 * Extracts the result view state from the car search part of the vehicle details UI state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import app.search.SearchViewState

class ResultViewStateProvider {
    suspend operator fun invoke(state: VehicleDetailsUiState): SearchViewState {
        return state.carSearchState.resultViewState
    }
}
