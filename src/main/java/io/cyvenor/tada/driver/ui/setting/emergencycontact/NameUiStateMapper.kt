/*
 * Reads the validated name UI state out of the contact UI state.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

class NameUiStateMapper {
    fun map(st: EmergencyContactUiState) = st.validatedNameUiState
}
