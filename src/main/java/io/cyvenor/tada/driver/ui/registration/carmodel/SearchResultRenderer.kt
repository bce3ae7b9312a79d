package io.cyvenor.tada.driver.ui.registration.carmodel

import app.extension.hideKeyboard
import kotlinx.coroutines.flow.FlowCollector
import app.search.SearchViewState

/**
 * Renders search result view: hides keyboard when Idle and sets search result view with focus logic.
 */
class SearchResultRenderer(
    private val activity: RegistrationCarModelActivity
) : FlowCollector<SearchViewState> {
    override suspend fun emit(resultViewState: SearchViewState) {
        // Only Idle hides the keyboard; other states leave it as it is.
        if (resultViewState == SearchViewState.Idle) activity.hideKeyboard()
        // Focus is read once per emission. A later focus change alone does not redraw the results
        // until the next state arrives.
        val noFocus = !activity.binding.carMakerSearchView.hasFocus
        activity.binding.searchCarResultView.setContent {
            CarSearchResultThemeWrapper(
                isSearchBarFocusOut = noFocus,
                searchViewState = resultViewState
            )
        }
    }
}
