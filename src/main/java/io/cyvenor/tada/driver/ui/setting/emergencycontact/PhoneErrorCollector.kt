/*
 * Renders phone validation state on the phone input. Initial and Valid clear its error, so a
 * corrected number loses any stale message. Empty and InValid each set an error text on the same
 * field.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import kotlinx.coroutines.flow.FlowCollector

class PhoneErrorCollector(val activity: EmergencyContactActivity) : FlowCollector<EmergencyPhoneUiState> {
    override suspend fun emit(value: EmergencyPhoneUiState) {
        // Every emission either clears or overwrites the error, so the field shows only the latest
        // state's message.
        when (value) {
            EmergencyPhoneUiState.Initial, EmergencyPhoneUiState.Valid -> {
                activity.binding.emergencyPhoneEdit.clearError()
            }
            is EmergencyPhoneUiState.Empty -> {
                // Empty and InValid render the same way: descRes formatted with the localized
                // fieldRes label.
                activity.binding.emergencyPhoneEdit.error = activity.context.getString(value.descRes, activity.context.getString(value.fieldRes))
            }
            is EmergencyPhoneUiState.InValid -> {
                activity.binding.emergencyPhoneEdit.error = activity.context.getString(value.descRes, activity.context.getString(value.fieldRes))
            }
        }
    }
}
