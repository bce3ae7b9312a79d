/*
 * For each search view state, hides the keyboard when the state is Idle and then replaces the
 * Compose search-result content with a view built from that state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.extension.hideKeyboard
import app.search.SearchViewState
import kotlinx.coroutines.flow.FlowCollector
import theme.TadaDriverTheme

class SearchStateCollector2(private val activity: RegistrationTHBikeModelActivity) : FlowCollector<SearchViewState> {
    override suspend fun emit(value: SearchViewState) {
        if (value == SearchViewState.Idle) {
            activity.hideKeyboard()
        }
        // Focus is read once, before setContent, so the composable gets its value at emission
        // time. An unfocused search view marks the result as idle even if the state is not Idle.
        val isNotFocused = !activity.binding.carMakerSearchView.hasFocus
        activity.binding.searchCarResultView.setContent {
            TadaDriverTheme(true) {
                CarSearchResultContent(isIdle = isNotFocused, viewState = value)

            }
        }
    }
}
