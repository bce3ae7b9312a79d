package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import io.cyvenor.tada.driver.ui.component.SearchState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns search field states into car searches.
 */
internal class SearchEventEmitter(private val activity: RegistrationKHCarDetailActivity) : FlowCollector<SearchState> {
    override suspend fun emit(value: SearchState) {
        // An already selected car is kept while the search field is not focused
        if (activity.binding.carMakerSearchView.hasFocus == false && activity.viewModel.selectedSomethingCar) return
        // Any state other than Typing, or a null query, searches with an empty string.
        val query = (value as? SearchState.Typing)?.query.orEmpty()
        with(activity) {
            viewModel.performSearchCar(query, false)
        }
    }
}
