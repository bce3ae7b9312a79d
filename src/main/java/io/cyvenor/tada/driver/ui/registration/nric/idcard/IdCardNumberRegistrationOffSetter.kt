/*
 * Forwards each collected Boolean to setRegistrationOff on the ID card number field, so that field
 * follows the flow's latest value.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

class IdCardNumberRegistrationOffSetter(
    private val activity: RegistrationIdCardActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.idCardNumberEdit.setRegistrationOff(value)
    }
}
