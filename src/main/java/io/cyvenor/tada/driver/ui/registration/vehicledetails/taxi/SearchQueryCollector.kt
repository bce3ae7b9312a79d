/*
 * Starts a car search for each emitted query, but only under the condition checked below.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A search runs while the field has focus, or whenever selectedSomethingCar is false, even
        // without focus.
        if (activity.binding.carMakerSearchView.hasFocus || !activity.viewModel.selectedSomethingCar) {
            activity.viewModel.performSearchCar(query = value, specifyCount = true)
        }
    }
}
