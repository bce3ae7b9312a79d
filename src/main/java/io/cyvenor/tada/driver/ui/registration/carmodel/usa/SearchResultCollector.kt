/*
 * For each search result state, hides the keyboard when the state is Idle. It then replaces the
 * result view's Compose content with the themed results for that state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import app.extension.hideKeyboard
import app.search.SearchViewState
import kotlinx.coroutines.flow.FlowCollector

internal class SearchResultCollector(
    private val activity: RegistrationUSACarModelActivity,
) : FlowCollector<SearchViewState> {
    override suspend fun emit(value: SearchViewState) {
        if (value == SearchViewState.Idle) {
            activity.hideKeyboard()
        }
        activity.binding.searchCarResultView.setContent { ThemedResultContent(activity = activity, state = value) }
    }
}
