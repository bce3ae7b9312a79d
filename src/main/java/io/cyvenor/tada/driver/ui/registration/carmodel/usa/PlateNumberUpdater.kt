/*
 * Copies the value of each emitted plate data into the plate number text field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.model.registration.CarPlateData
import kotlinx.coroutines.flow.FlowCollector

class PlateNumberUpdater(
    private val activity: RegistrationUSACarModelActivity
) : FlowCollector<CarPlateData> {

    override suspend fun emit(value: CarPlateData) {
        // Returns early when the field already shows the same value, so an unchanged emission does
        // not reassign the text.
        if (activity.binding.plateNoET.text == value.value) return
        activity.binding.plateNoET.text = value.value
    }
}
