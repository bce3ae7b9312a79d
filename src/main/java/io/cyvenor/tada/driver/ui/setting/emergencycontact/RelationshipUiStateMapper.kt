/*
 * Reads the validated relationship UI state out of the contact UI state.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

class RelationshipUiStateMapper {
    fun map(st: EmergencyContactUiState) = st.validatedRelationshipUiState
}
