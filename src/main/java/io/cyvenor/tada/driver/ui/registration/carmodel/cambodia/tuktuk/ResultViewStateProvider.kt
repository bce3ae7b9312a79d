/*
 * Extracts the search result view state from a UiState snapshot's car search state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import app.search.SearchViewState

class ResultViewStateProvider {
    suspend operator fun invoke(value: UiState): SearchViewState? {
        return value.carSearchState.resultViewState
    }

}
