/*
 * Selects each emitted Int as the seat-capacity spinner's position, so values must index its
 * current adapter.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

class DescriptionStateSink(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.carSeatsCapacitySpinner.setSelection(value)
    }
}
