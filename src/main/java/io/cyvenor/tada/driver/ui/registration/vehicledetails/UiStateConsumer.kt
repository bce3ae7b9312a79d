/*
 * Sets each received Int as the selected position of the activity's carSeatsCapacitySpinner, and
 * does so for repeated values too.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

class UiStateConsumer(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.carSeatsCapacitySpinner.setSelection(value)
    }
}
