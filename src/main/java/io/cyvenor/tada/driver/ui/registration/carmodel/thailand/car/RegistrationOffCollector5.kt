/*
 * Passes each received Boolean to setRegistrationOff on the car maker edit view of the activity's
 * binding.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class RegistrationOffCollector5(
        private val activity: RegistrationTHCarModelActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.carMakerEdit.setRegistrationOff(value)
    }
}
