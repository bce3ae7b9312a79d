/*
 * Passes each collected integer to the ID card number field's setInputType, so its input type
 * follows the flow.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

class IdCardNumberInputTypeSetter(
    private val activity: RegistrationIdCardActivity
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.binding.idCardNumberEdit.setInputType(value)
    }
}
