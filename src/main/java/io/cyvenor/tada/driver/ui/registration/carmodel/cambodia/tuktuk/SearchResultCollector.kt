/*
 * Renders car search results into a Compose view under the driver theme. Any state is replaced
 * with Idle while the maker search view lacks focus.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import app.extension.hideKeyboard
import kotlinx.coroutines.flow.FlowCollector
import app.search.CarSearchResultView
import app.search.SearchViewState
import theme.TadaDriverTheme

class SearchResultCollector(
    private val activity: RegistrationKHTukTukDetailsActivity
): FlowCollector<SearchViewState> {
    override suspend fun emit(value: SearchViewState) {
        // An Idle emission also hides the keyboard, whatever the focus state.
        if (value == SearchViewState.Idle) {
            activity.hideKeyboard()
        }

        // Without focus on the search field the result view shows the idle state
        val shouldShowIdle = !activity.binding.carMakerSearchView.hasFocus

        // For example, a results state that arrives after focus is lost still renders as Idle.
        val result = if (shouldShowIdle) SearchViewState.Idle else value

        activity.binding.searchCarResultView.setContent {
            TadaDriverTheme(true) {
                CarSearchResultView(result)
            }
        }
    }
}
