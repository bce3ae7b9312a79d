/*
 * Collector that passes each received Boolean to setRegistrationOff on the vehicle identification
 * field, so the field follows the latest flag.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

internal class RegistrationOffSetter(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.vehicleIdentificationEdit.setRegistrationOff(value)
    }

}
