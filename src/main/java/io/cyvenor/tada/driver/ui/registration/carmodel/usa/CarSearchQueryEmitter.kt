/*
 * Turns search view states into car searches on the view model, passing false as the second
 * argument, under the same focus and selectedSomethingCar condition as CarMakerSearchEmitter.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.ui.component.SearchState
import kotlinx.coroutines.flow.FlowCollector

internal class CarSearchQueryEmitter(
    private val activity: RegistrationUSACarModelActivity,
) : FlowCollector<SearchState> {
    override suspend fun emit(value: SearchState) {
        if (activity.binding.carMakerSearchView.hasFocus || !activity.viewModel.selectedSomethingCar) {
            activity.viewModel.performSearchCar(
                (value as? SearchState.Typing)?.query.orEmpty(),
                false
            )
        }
    }
}
