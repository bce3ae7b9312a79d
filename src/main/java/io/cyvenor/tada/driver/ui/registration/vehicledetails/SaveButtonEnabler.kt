/*
 * Applies each emitted Boolean to the activity's save button as its enabled flag.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonEnabler(private val activity: RegistrationDgVehicleDetailsActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isEnabled = value
    }
}
