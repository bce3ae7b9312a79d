package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.ui.component.SearchState
import kotlinx.coroutines.flow.FlowCollector

class CarSearchTextCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<SearchState> {
    override suspend fun emit(value: SearchState) {
        // No new search while the field is unfocused and a car is already selected.
        if (activity.binding.carMakerSearchView.hasFocus.not() && activity.viewModel.selectedSomethingCar) return
        // Every state other than Typing still triggers a search, with an empty query.
        val query = (value as? SearchState.Typing)?.query ?: ""
        activity.viewModel.performSearchCar(query, false)
    }
}
