/*
 * Reads the emergency contact's name out of the contact UI state.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

class EmergencyNameMapper {
    fun map(st: EmergencyContactUiState) = st.emergencyName
}
