/*
 * Starts a car search for each emitted search state. It is skipped only when the car maker search
 * view lacks focus and selectedSomethingCar is true.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.ui.component.SearchState

import kotlinx.coroutines.flow.FlowCollector

internal class CarSearchStateCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<SearchState> {
    override suspend fun emit(value: SearchState) {
        if (activity.binding.carMakerSearchView.hasFocus.not() && activity.viewModel.selectedSomethingCar) {
            return
        }
        // Only a Typing state carries a query, so any other state searches with an empty string.
        activity.viewModel.performSearchCar((value as? SearchState.Typing)?.query.orEmpty(), false)
    }
}
