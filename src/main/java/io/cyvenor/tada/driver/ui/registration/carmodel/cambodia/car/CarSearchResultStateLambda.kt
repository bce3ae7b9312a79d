/*
 * Reads the result view state from the car search state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import app.search.SearchViewState

val DESC_CAR_MAKER_SEARCH_RESULT_STATE: suspend (CarUiState) -> SearchViewState? = {
    it.carSearchState.resultViewState
}
