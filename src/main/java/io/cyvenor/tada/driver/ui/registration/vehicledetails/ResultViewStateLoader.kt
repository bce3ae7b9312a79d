package io.cyvenor.tada.driver.ui.registration.vehicledetails

import app.search.SearchViewState

/** Reads the car search result state of the form. */
internal class ResultViewStateLoader : suspend (VehicleDetailsUiState) -> SearchViewState {
    override suspend fun invoke(state: VehicleDetailsUiState): SearchViewState = state.carSearchState.resultViewState
}
