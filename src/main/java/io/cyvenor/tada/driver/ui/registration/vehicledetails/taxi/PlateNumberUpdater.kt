/*
 * Collects plate number values and writes each into the activity's plate number field.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.model.registration.CarPlateData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Update the display plate number for license
 */
internal class PlateNumberUpdater(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<CarPlateData> {
    override suspend fun emit(plateNumber: CarPlateData) {
        // Returns early when the field already equals the new value, so that emission writes
        // nothing.
        if (activity.binding.plateNoET.text == plateNumber.value) return
        activity.binding.plateNoET.text = plateNumber.value
    }
}
