package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import io.cyvenor.tada.driver.ui.component.SearchState
import kotlinx.coroutines.flow.FlowCollector

class LiveSearchEmitter(
    private val activity: RegistrationKHTukTukDetailsActivity,
) : FlowCollector<SearchState> {
    override suspend fun emit(value: SearchState) {
        // Skip the search while the field is unfocused and a car is already selected.
        if (activity.binding.carMakerSearchView.hasFocus || !activity.viewModel.selectedSomethingCar) {
            // Every state except Typing still triggers a search, using an empty query.
            val key = (value as? SearchState.Typing)?.query ?: ""
            // Passes false where the search-now path passes true.
            activity.viewModel.performSearchCar(key, false)
        }
    }
}
