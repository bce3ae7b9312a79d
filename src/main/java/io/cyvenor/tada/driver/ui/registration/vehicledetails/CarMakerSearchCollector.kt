package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

internal class CarMakerSearchCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<String> {
    /**
     * Typing in the focused search view always searches, even after a car was selected.
     */
    override suspend fun emit(value: String) {
        // No search while a car is already selected and the search view is not focused
        if (activity.binding.carMakerSearchView.hasFocus ||
            !activity.viewModel.selectedSomethingCar
        ) {
            activity.viewModel.performSearchCar(value, true)
        }
    }
}
