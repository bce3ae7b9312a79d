/*
 * Returns the search result view state held in a car UI state's search state, unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import app.search.SearchViewState

internal class CarSearchResultViewStateMapper {

    suspend fun map(carUiState: CarUiState): SearchViewState {
        return carUiState.carSearchState.resultViewState
    }
}
