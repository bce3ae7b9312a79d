/*
 * Forwards emitted car maker strings to viewModel.performSearchCar, with true as its second
 * argument.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.FlowCollector

internal class CarMakerSearchEmitter(
    private val activity: RegistrationUSACarModelActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A search is skipped only when the search view lacks focus and selectedSomethingCar is
        // true.
        if (activity.binding.carMakerSearchView.hasFocus || !activity.viewModel.selectedSomethingCar) {
            activity.viewModel.performSearchCar(value, true)
        }
    }
}
