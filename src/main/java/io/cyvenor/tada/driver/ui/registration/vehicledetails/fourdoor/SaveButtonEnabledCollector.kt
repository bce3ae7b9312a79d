/*
 * Sets the activity's save button enabled flag from each Boolean, so the latest emitted value
 * decides it.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonEnabledCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isEnabled = value
    }

}
