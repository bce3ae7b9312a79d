package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.FlowCollector

class SearchNowEmitter(
    private val activity: RegistrationKHTukTukDetailsActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Skip the search while the field is unfocused and a car is already selected.
        if (activity.binding.carMakerSearchView.hasFocus || !activity.viewModel.selectedSomethingCar) {
            // This path passes true; the live-search path passes false.
            activity.viewModel.performSearchCar(value, true)
        }
    }
}
