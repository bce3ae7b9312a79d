/*
 * Reads the isUploaded flag out of the contact UI state.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

class UploadedStateMapper {
    fun map(st: EmergencyContactUiState) = st.isUploaded
}
