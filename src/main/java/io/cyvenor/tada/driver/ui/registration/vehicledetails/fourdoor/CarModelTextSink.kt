package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

internal class CarModelTextSink(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<String> {
    /**
     * A null field text never equals value, so an empty field is always set.
     */
    override suspend fun emit(value: String) {
        // Skip when the field already shows this text so the cursor is not reset
        if (activity.binding.carModelET.text?.toString() == value) return
        activity.binding.carModelET.text = value
    }
}
