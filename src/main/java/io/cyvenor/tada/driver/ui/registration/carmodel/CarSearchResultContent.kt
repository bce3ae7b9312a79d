/*
 * Shows car search results, but whenever the search bar has lost focus it renders the idle state
 * instead.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.compose.runtime.Composable
import app.search.CarSearchResultView
import app.search.SearchViewState

@Composable
internal fun CarSearchResultContent(isSearchBarFocusOut: Boolean, searchViewState: SearchViewState) {
    CarSearchResultView(
        state = if (isSearchBarFocusOut) SearchViewState.Idle else searchViewState
    )
}
