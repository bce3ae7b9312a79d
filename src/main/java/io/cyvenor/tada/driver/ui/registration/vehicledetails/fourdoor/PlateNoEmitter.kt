/*
 * Writes each collected plate number into the activity's plate number field.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.model.registration.CarPlateData
import kotlinx.coroutines.flow.FlowCollector

internal class PlateNoEmitter(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<CarPlateData> {

    override suspend fun emit(value: CarPlateData) {
        // When the field already shows the same text, it is left as it is rather than reassigned.
        if (activity.binding.plateNoET.text == value.value) return
        activity.binding.plateNoET.text = value.value
    }
}
