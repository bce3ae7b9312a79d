package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each typed query, empty strings included, with the flag true; only the guard below
 * drops any.
 */
class SearchQueryCollector(
    private val activity: RegistrationTHBikeModelActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Skip searching while a car is already selected and the search field is not focused.
        if (!activity.binding.carMakerSearchView.hasFocus && activity.viewModel.selectedSomethingCar) return
        activity.viewModel.performSearchCar(value, true)
    }
}
