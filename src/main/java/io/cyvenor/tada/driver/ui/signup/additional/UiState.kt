/*
 * Holds the read-only display state for an additional-information signup form as one data class
 * nesting a small model for each input. Each model carries its input text, and most also carry an
 * error message or label; the region model pairs selectable region codes with a default country
 * code.
 */
package io.cyvenor.tada.driver.ui.signup.additional

data class AdditionalInfoUiState(
    val regionModel: RegionUiModel,
    val titleText: String,
    val emailEditUiModel: EmailEditUiModel,
    val emergencyNameEditUiModel: EmergencyNameEditUiModel,
    val emergencyRelationshipUiModel: EmergencyRelationshipUiModel,
    val emergencyPhoneEditUiModel: EmergencyPhoneEditUiModel,
    val referralEditUiModel: ReferralEditUiModel,
    val isFormatValidationRequiredForDriver: Boolean,
) {

    data class RegionUiModel(
        val availableRegionCodes: List<String>,
        val defaultCountryCode: String
    )

    /**
     * Only the email model has a visible flag, so this field can be shown or hidden separately
     * from its text and error.
     */
    data class EmailEditUiModel(
        val visible: Boolean,
        val inputText: String,
        val errorMessage: String,
    )

    data class EmergencyNameEditUiModel(
        val inputText: String,
        val errorMessage: String,
    )

    data class EmergencyRelationshipUiModel(
        val inputText: String,
        val errorMessage: String,
    )

    data class EmergencyPhoneEditUiModel(
        val inputText: String,
        val label: String,
        val errorMessage: String,
    )

    data class ReferralEditUiModel(
        val inputText: String,
        val label: String,
    )
}
