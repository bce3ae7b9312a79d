/*
 * Writes each collected string into the residential address field through applyOnce, so the
 * field's text follows the flow's latest value.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector
import app.ui.applyOnce

class ResidentialAddressTextSetter(
    private val activity: RegistrationIdCardActivity
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        activity.binding.residentialAddressEdit.applyOnce(value)
    }
}
