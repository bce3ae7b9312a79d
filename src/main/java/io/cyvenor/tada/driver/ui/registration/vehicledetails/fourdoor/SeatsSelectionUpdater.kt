/*
 * Moves the seats spinner selection to each emitted value.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

internal class SeatsSelectionUpdater(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The value is treated as an adapter position.
        activity.binding.carSeatsCapacitySpinner.setSelection(value)
    }
}
