package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Searches the car maker field's submitted query, only while the field has focus or no car is
 * selected yet.
 */
internal class SearchQueryCollector(private val activity: RegistrationDgCarModelActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (activity.binding.carMakerSearchView.hasFocus || !activity.viewModel.selectedSomethingCar) {
            activity.viewModel.performSearchCar(value, true)
        }
    }
}
