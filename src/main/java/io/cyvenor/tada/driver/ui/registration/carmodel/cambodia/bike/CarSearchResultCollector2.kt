/*
 * A suspend function object reading one field of the ui state, usable directly as a flow's map
 * step.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import app.search.SearchViewState

/** The maker search's result state. */
class CarSearchResultCollector2 : suspend (CarModelUiState) -> SearchViewState {
    override suspend fun invoke(state: CarModelUiState): SearchViewState = state.carSearchState.resultViewState
}
