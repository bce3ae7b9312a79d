/*
 * Picks the default emergency phone region out of the contact UI state.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

class DefaultRegionMapper {
    fun map(st: EmergencyContactUiState) = st.defaultEmergencyPhoneRegion
}
