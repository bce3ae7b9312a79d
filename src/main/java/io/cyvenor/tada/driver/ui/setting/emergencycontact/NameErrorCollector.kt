package io.cyvenor.tada.driver.ui.setting.emergencycontact

import kotlinx.coroutines.flow.FlowCollector

class NameErrorCollector(val activity: EmergencyContactActivity) : FlowCollector<EmergencyNameUiState> {
    override suspend fun emit(value: EmergencyNameUiState) {
        when(value){
            // Valid and Initial both clear the message, so a corrected name drops its old error.
            EmergencyNameUiState.Valid, EmergencyNameUiState.Initial -> {
                activity.binding.emergencyNameEdit.clearError()
            }
            is EmergencyNameUiState.Empty -> {
                // The field label from fieldRes is localized first and passed as the argument of
                // descRes.
                activity.binding.emergencyNameEdit.error = activity.context.getString(value.descRes, activity.context.getString(value.fieldRes))
            }
        }
    }
}
