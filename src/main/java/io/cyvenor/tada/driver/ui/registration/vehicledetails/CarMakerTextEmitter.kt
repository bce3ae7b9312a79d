package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

/** Shows the chosen car's label in the maker search field. */
internal class CarMakerTextEmitter(private val activity: RegistrationDgVehicleDetailsActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (activity.binding.carMakerSearchView.text != value) activity.binding.carMakerSearchView.text = value
    }
}
