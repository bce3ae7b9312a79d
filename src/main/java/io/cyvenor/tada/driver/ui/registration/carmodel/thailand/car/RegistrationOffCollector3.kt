/*
 * Applies each received Boolean to the registration-off setting of the horse power number field on
 * the activity's binding.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class RegistrationOffCollector3(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.horsePowerNumberEdit.setRegistrationOff(value)
    }
}
