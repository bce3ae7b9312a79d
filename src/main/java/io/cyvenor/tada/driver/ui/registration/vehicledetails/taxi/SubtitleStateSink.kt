/*
 * Renders each emitted search view state into the search result view's content, hiding the
 * keyboard first when the state is Idle.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import app.extension.hideKeyboard
import kotlinx.coroutines.flow.FlowCollector
import app.search.SearchViewState

class SubtitleStateSink(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<SearchViewState> {
    override suspend fun emit(value: SearchViewState) {
        if (value == SearchViewState.Idle) activity.hideKeyboard()
        // Content is replaced on every emission, including Idle.
        activity.binding.searchCarResultView.setContent {
            TadaDriverThemeContent(activity, value).invoke()
        }
    }
}
