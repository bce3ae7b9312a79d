package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryCollector2(private val activity: RegistrationKHBikeDetailActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Don't update search results once a car is selected and the search field has lost focus
        if (!activity.binding.carMakerSearchView.hasFocus &&
            activity.viewModel.selectedSomethingCar) {
            return
        }

        // Any other query triggers a search, including while focused with a car already selected.
        activity.viewModel.performSearchCar(query = value, true)
    }

}
