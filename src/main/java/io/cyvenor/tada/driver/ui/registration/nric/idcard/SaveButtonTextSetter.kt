/*
 * Sets the save button's label to each collected string, replacing whatever text it showed before.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonTextSetter(
    private val activity: RegistrationIdCardActivity
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        activity.binding.saveBtn.text = value
    }
}
