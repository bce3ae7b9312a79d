/*
 * Moves the car colour spinner's selection to each emitted position, passing the value to
 * setSelection unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

internal class CarColourSelectionCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.carColourSpinner.setSelection(value)
    }
}
