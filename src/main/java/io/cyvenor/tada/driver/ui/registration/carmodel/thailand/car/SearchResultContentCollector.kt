/*
 * Draws each search view state into the activity's Compose result view, inside the driver theme,
 * and hides the keyboard whenever the state is Idle.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.compose.runtime.Composable
import app.extension.hideKeyboard
import kotlinx.coroutines.flow.FlowCollector
import app.search.CarSearchResultView
import app.search.SearchViewState
import theme.TadaDriverTheme

internal class SearchResultContentCollector(private val activity: RegistrationTHCarModelActivity) : FlowCollector<SearchViewState> {

    override suspend fun emit(value: SearchViewState) {
        if (value == SearchViewState.Idle) {
            activity.hideKeyboard()
        }

        // While the maker search view has no focus, the result list is shown as idle.
        val hasNoFocus = activity.binding.carMakerSearchView.hasFocus.not()
        // setContent runs on every emission and replaces the shown composition. hasNoFocus is read
        // once above, so a later change of focus shows only after the next emission.
        activity.binding.searchCarResultView.setContent {

            @Composable
            fun SearchResultThemeContent() {

                @Composable
                fun CarSearchResultViewContent() {
                    CarSearchResultView(if (hasNoFocus) SearchViewState.Idle else value)
                }
                TadaDriverTheme(true) { CarSearchResultViewContent() }
            }
            SearchResultThemeContent()
        }
    }
}
