/*
 * Passes each emitted boolean to the registration-off setting of the activity's car model edit
 * view.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class RegistrationOffCollector6(private val activity: RegistrationTHCarModelActivity) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.carModelEdit.setRegistrationOff(value)
    }
}
