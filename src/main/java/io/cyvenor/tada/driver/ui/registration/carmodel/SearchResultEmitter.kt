/*
 * Renders each emitted search view state into the result view as Compose content, and hides the
 * keyboard when the state is Idle.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import app.extension.hideKeyboard
import kotlinx.coroutines.flow.FlowCollector
import app.search.CarSearchResultView
import app.search.SearchViewState
import theme.TadaDriverTheme

class SearchResultEmitter(
    private val activity: RegistrationDgCarModelActivity,
) : FlowCollector<SearchViewState> {
    override suspend fun emit(value: SearchViewState) {
        // Only the Idle state hides the keyboard; other states leave it as it is.
        if (value == SearchViewState.Idle) {
            activity.hideKeyboard()
        }
        // Each emission calls setContent again, replacing the previously rendered content.
        activity.binding.searchCarResultView.setContent {
            TadaDriverTheme(true) {
                // Without focus on the search field the result list is shown idle.
                CarSearchResultView(
                    if (activity.binding.carMakerSearchView.hasFocus.not()) {
                        SearchViewState.Idle
                    } else {
                        value
                    }
                )
            }
        }
    }
}
