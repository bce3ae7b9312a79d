/*
 * Enables the save button when true is collected and disables it when false is collected.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonEnabledSetter(
    private val activity: RegistrationIdCardActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isEnabled = value
    }
}
