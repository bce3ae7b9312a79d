/*
 * Turns each search field state into a car search request on the view model, sending either the
 * typed query or an empty query.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.ui.component.SearchState
import kotlinx.coroutines.flow.FlowCollector

class SearchStateEmitter(
    private val activity: RegistrationDgCarModelActivity,
) : FlowCollector<SearchState> {
    override suspend fun emit(value: SearchState) {
        // Keep the selected car when the search field has lost focus.
        if (!activity.binding.carMakerSearchView.hasFocus && activity.viewModel.selectedSomethingCar) {
            return
        }
        activity.viewModel.performSearchCar(
            (value as? SearchState.Typing)?.query ?: "",
            false
        )
    }
}
