/*
 * Copies emitted name text into the name field, writing only when the field's current text
 * differs, so an unchanged value causes no redundant write.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import kotlinx.coroutines.flow.FlowCollector

class NameTextCollector(val activity: EmergencyContactActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (activity.binding.emergencyNameEdit.text == value) return
        activity.binding.emergencyNameEdit.text = value
    }
}
