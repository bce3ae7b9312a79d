/*
 * Renders the car search results into a Compose view on every emission and calls hideKeyboard when
 * the emitted state is Idle.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import app.extension.hideKeyboard; import app.ui.hideKeyboard
import app.search.CarSearchResultView
import app.search.SearchViewState
import kotlinx.coroutines.flow.FlowCollector
import theme.TadaDriverTheme

internal class SearchResultCollector(
    private val activity: RegistrationDgTaxiDetailActivity
) : FlowCollector<SearchViewState> {
    override suspend fun emit(value: SearchViewState) {
        if (value == SearchViewState.Idle) {
            with(activity) {
                hideKeyboard()
            }
        }
        // Without focus on the maker search view, the result list shows the idle state
        val delegate = !activity.binding.carMakerSearchView.hasFocus
        // setContent runs on every emission, so the list shows the latest emission together with
        // the search view's focus at that moment.
        activity.binding.searchCarResultView.setContent {
            TadaDriverTheme(true) {
                // For example, results that arrive after focus has left the maker search view are
                // shown as Idle.
                CarSearchResultView(if (delegate) SearchViewState.Idle else value)
            }
        }
    }
}
