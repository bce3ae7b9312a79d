/*
 * Reads the emergency phone number, country code included, from the UI state.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

class EmergencyPhoneMapper {
    fun map(st: EmergencyContactUiState) = st.emergencyPhoneWithCountryCode
}
