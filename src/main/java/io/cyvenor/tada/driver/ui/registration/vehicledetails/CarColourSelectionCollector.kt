/*
 * Moves the car colour spinner's selection to each emitted Int, read as a position in its current
 * adapter.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

internal class CarColourSelectionCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.carColourSpinner.setSelection(value)
    }
}
