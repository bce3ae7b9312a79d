package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.component.SearchState
import kotlinx.coroutines.flow.FlowCollector

class SearchStateSink(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<SearchState> {
    override suspend fun emit(value: SearchState) {
        // Skip searching while a car is already selected and the search view is not focused
        if (activity.binding.carMakerSearchView.hasFocus || !activity.viewModel.selectedSomethingCar) {
            // Any state other than a search query searches with an empty query instead of being
            // skipped.
            activity.viewModel.performSearchCar(
                (value as? SearchState.Typing)?.query ?: "",
                false
            )
        }
    }
}
