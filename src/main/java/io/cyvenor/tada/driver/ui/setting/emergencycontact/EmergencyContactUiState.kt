/*
 * Holds the emergency contact form as one immutable value: name, relationship, the phone both
 * without and with its country code, an optional default region, and flags for validity,
 * requirement, confirm click and upload. Every field has a default, so calling it with no
 * arguments gives an empty, unconfirmed form.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import io.cyvenor.tada.driver.model.RegionConfiguration

data class EmergencyContactUiState(
    val emergencyName: String = "",
    val defaultEmergencyPhoneRegion: RegionConfiguration? = null,
    val emergencyPhoneWithoutCountryCode: String = "",
    val emergencyPhoneWithCountryCode: String = "",
    val isEmergencyPhoneValid: Boolean = false,
    val emergencyRelationShip: String = "",
    val isEmergencyContactInfoRequired: Boolean = false,
    val isConfirmButtonClicked: Boolean= false,
    val isUploaded: Boolean=false

) {
    /**
     * Prints the label UiState rather than the class name, with fields in declaration order.
     */
    override fun toString(): String =
        "UiState(emergencyName=$emergencyName, defaultEmergencyPhoneRegion=$defaultEmergencyPhoneRegion" +
            ", emergencyPhoneWithoutCountryCode=$emergencyPhoneWithoutCountryCode" +
            ", emergencyPhoneWithCountryCode=$emergencyPhoneWithCountryCode" +
            ", isEmergencyPhoneValid=$isEmergencyPhoneValid, emergencyRelationShip=$emergencyRelationShip" +
            ", isEmergencyContactInfoRequired=$isEmergencyContactInfoRequired" +
            ", isConfirmButtonClicked=$isConfirmButtonClicked, isUploaded=$isUploaded)"
}
