package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

/** Shows the plate number in its field unless the field already holds it. */
internal class PlateNumberEmitter(private val activity: RegistrationDgVehicleDetailsActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (activity.binding.plateNoET.text != value) activity.binding.plateNoET.text = value
    }
}
