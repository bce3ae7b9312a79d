/*
 * Starts a car search with each emitted query, passing true as the second argument. The search is
 * skipped only when the search view lacks focus and selectedSomethingCar is true.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (activity.binding.carMakerSearchView.hasFocus.not() && activity.viewModel.selectedSomethingCar) {
            return
        }
        activity.viewModel.performSearchCar(value, true)
    }
}
