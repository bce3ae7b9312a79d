/*
 * Writes each collected string into the English last name field through applyOnce, so the field's
 * text follows the flow.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector
import app.ui.applyOnce

class LastNameEnTextSetter(
    private val activity: RegistrationIdCardActivity
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        activity.binding.lastNameENEdit.applyOnce(value)
    }
}
