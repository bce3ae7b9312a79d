/*
 * Renders each emitted search view state into the result Compose view, and hides the keyboard when
 * the state is Idle.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import app.extension.hideKeyboard
import kotlinx.coroutines.flow.FlowCollector
import app.search.CarSearchResultView
import app.search.SearchViewState
import theme.TadaDriverTheme

internal class SearchResultContentEmitter(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<SearchViewState> {
    override suspend fun emit(value: SearchViewState) {
        if (value == SearchViewState.Idle) {
            activity.hideKeyboard()
        }

        // Each emission replaces the whole composition with one built for this value.
        activity.binding.searchCarResultView.setContent {
            TadaDriverTheme(true) {
                // Results are only shown while the maker search field has focus.
                CarSearchResultView(
                    state =
                        if (!activity.binding.carMakerSearchView.hasFocus) {
                            SearchViewState.Idle
                        } else {
                            value
                        }
                )
            }
        }
    }
}
