/*
 * Extracts the search result view state from the car search part of a CarModelUsaUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import app.search.SearchViewState

class ResultStateSelector : suspend (CarModelUsaUiState) -> SearchViewState {
    override suspend fun invoke(state: CarModelUsaUiState) = state.carSearchState.resultViewState
}
