/*
 * Shows or clears the relationship field's error for each relationship validation state emitted,
 * using the same message format as the name and phone fields.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import kotlinx.coroutines.flow.FlowCollector

class RelationshipErrorCollector(val activity: EmergencyContactActivity) : FlowCollector<EmergencyRelationshipUiState> {
    override suspend fun emit(value: EmergencyRelationshipUiState) {
        when(value){
            // Valid and Initial both clear the message, so no stale error survives a correction.
            EmergencyRelationshipUiState.Valid, EmergencyRelationshipUiState.Initial -> {
                activity.binding.emergencyRelationShipEdit.clearError()
            }
            is EmergencyRelationshipUiState.Empty -> {
                // The message is descRes formatted with the localized fieldRes text as its
                // argument, so one template can name whichever field is empty.
                activity.binding.emergencyRelationShipEdit.error = activity.context.getString(value.descRes, activity.context.getString(value.fieldRes))
            }
        }
    }
}
