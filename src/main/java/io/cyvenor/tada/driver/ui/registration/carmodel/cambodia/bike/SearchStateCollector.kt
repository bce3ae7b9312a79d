/*
 * Draws each search state into the result view under the maker field. The keyboard is hidden when
 * the search goes idle, and the idle view is shown whenever the field has no focus.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import app.extension.hideKeyboard
import app.search.CarSearchResultView
import app.search.SearchViewState
import kotlinx.coroutines.flow.FlowCollector
import theme.TadaDriverTheme

/** Shows the maker search's results under the field while it has the focus. */
class SearchStateCollector(
    private val activity: RegistrationKHBikeDetailActivity
) : FlowCollector<SearchViewState> {
    override suspend fun emit(value: SearchViewState) {
        if (value == SearchViewState.Idle) activity.hideKeyboard()
        // Focus is read when each state arrives, so a state that lands after the field loses focus
        // is drawn as idle.
        val focused = activity.binding.carMakerSearchView.hasFocus
        activity.binding.searchCarResultView.setContent {
            TadaDriverTheme(true) {
                CarSearchResultView(if (focused) value else SearchViewState.Idle)
            }
        }
    }
}
