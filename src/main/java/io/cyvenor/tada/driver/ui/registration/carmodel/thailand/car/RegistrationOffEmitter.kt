/*
 * Passes each emitted Boolean to setRegistrationOff on the activity's vehicle identification
 * field; top-level private, so only creatable here.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

private class RegistrationOffEmitter(private val activity: RegistrationTHCarModelActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.vehicleIdentificationEdit.setRegistrationOff(value)
    }
}
