/*
 * Turns the raw form state into an error state for each of the emergency contact name, phone and
 * relationship fields, then folds the three into one check. Every property tests the same things
 * in order: whether the region requires the info, whether confirm has been pressed, then the
 * field's content.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

val EmergencyContactUiState.validatedNameUiState: EmergencyNameUiState
    get() =
        if (!isEmergencyContactInfoRequired) {
            EmergencyNameUiState.Valid
        } else if (!isConfirmButtonClicked) {
            EmergencyNameUiState.Initial
        } else {
            // isBlank also catches whitespace, so a name of "  " gives Empty.
            if (emergencyName.isBlank()) {
                EmergencyNameUiState.Empty()
            } else {
                EmergencyNameUiState.Valid
            }
        }

val EmergencyContactUiState.validatedPhoneUiState: EmergencyPhoneUiState
    get() =
        if (!isEmergencyContactInfoRequired) {
            EmergencyPhoneUiState.Valid
        } else if (!isConfirmButtonClicked) {
            EmergencyPhoneUiState.Initial
        } else {
            // Blankness is judged on the number without its country code, so a country code alone
            // still counts as Empty.
            if (emergencyPhoneWithoutCountryCode.isBlank()) {
                EmergencyPhoneUiState.Empty()
            } else if (!isEmergencyPhoneValid) {
                EmergencyPhoneUiState.InValid()
            } else {
                EmergencyPhoneUiState.Valid
            }
        }

val EmergencyContactUiState.validatedRelationshipUiState: EmergencyRelationshipUiState
    get() =
        if (!isEmergencyContactInfoRequired) {
            EmergencyRelationshipUiState.Valid
        } else if (!isConfirmButtonClicked) {
            EmergencyRelationshipUiState.Initial
        } else {
            if (emergencyRelationShip.isBlank()) {
                EmergencyRelationshipUiState.Empty()
            } else {
                EmergencyRelationshipUiState.Valid
            }
        }

fun EmergencyContactUiState.isAllInfoValidated(): Boolean {
    return validatedNameUiState is EmergencyNameUiState.Valid &&
        validatedPhoneUiState is EmergencyPhoneUiState.Valid &&
        validatedRelationshipUiState is EmergencyRelationshipUiState.Valid
}
