/*
 * Passes each emitted Boolean unchanged to setRegistrationOff on the car model field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class RegistrationOffCollector4(private val activity: RegistrationTHBikeModelActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.carModelEdit.setRegistrationOff(value)

    }
}
