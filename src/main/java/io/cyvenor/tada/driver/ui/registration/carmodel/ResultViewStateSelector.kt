/*
 * Picks the search result view state out of the car search part of the registration UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.ui.registration.RegistrationUiState
import app.search.SearchViewState

/** Derives SearchViewState from UiState. */
object ResultViewStateSelector {
    fun select(it: RegistrationUiState): SearchViewState = it.carSearchState.resultViewState
}
