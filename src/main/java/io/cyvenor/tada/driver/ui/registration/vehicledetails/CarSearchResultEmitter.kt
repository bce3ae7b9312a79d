package io.cyvenor.tada.driver.ui.registration.vehicledetails

import app.search.CarSearchResultView
import app.search.SearchViewState
import kotlinx.coroutines.flow.FlowCollector
import theme.TadaDriverTheme

/** Shows the car search results under the maker search field while it has focus. */
internal class CarSearchResultEmitter(private val activity: RegistrationDgVehicleDetailsActivity) : FlowCollector<SearchViewState> {
    override suspend fun emit(value: SearchViewState) {
        val state = if (activity.binding.carMakerSearchView.hasFocus) value else SearchViewState.Idle
        activity.binding.searchCarResultView.setContent { TadaDriverTheme { CarSearchResultView(state) } }
    }
}
