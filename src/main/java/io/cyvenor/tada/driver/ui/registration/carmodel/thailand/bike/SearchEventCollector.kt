package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.ui.component.SearchState
import kotlinx.coroutines.flow.FlowCollector

class SearchEventCollector(
    private val activity: RegistrationTHBikeModelActivity,
) : FlowCollector<SearchState> {
    override suspend fun emit(value: SearchState) {
        // Skip searching while a car is already selected and the search field is not focused.
        if (!activity.binding.carMakerSearchView.hasFocus && activity.viewModel.selectedSomethingCar) return
        // Non-Typing states are not ignored: they search with an empty query, with the flag false
        // unlike SearchQueryCollector.
        activity.viewModel.performSearchCar((value as? SearchState.Typing)?.query ?: "", false)
    }
}
