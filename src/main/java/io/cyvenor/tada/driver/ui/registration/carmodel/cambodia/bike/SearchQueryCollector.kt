package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import io.cyvenor.tada.driver.ui.component.SearchState
import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryCollector(private val activity: RegistrationKHBikeDetailActivity) : FlowCollector<SearchState> {

	/**
	 * States other than Typing are not skipped: they search with an empty query.
	 */
	override suspend fun emit(value: SearchState) {
		// Skip the search once a car is selected and the search field has lost focus
		if (activity.binding.carMakerSearchView.hasFocus || !activity.viewModel.selectedSomethingCar) activity.viewModel.performSearchCar(query = (value as? SearchState.Typing)?.query.orEmpty(), false)

	}
}
