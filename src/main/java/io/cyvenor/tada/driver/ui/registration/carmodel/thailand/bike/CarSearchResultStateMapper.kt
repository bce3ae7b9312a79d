/*
 * A suspend function object that maps a CarDetailsUiState to the result view state held in its
 * carSearchState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.search.SearchViewState

internal class CarSearchResultStateMapper : suspend (CarDetailsUiState) -> SearchViewState {

    override suspend fun invoke(uiState: CarDetailsUiState): SearchViewState {
        return uiState.carSearchState.resultViewState
    }
}
