/*
 * Reads the validated phone UI state out of the contact UI state.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

class PhoneUiStateMapper {
    fun map(st: EmergencyContactUiState) = st.validatedPhoneUiState
}
