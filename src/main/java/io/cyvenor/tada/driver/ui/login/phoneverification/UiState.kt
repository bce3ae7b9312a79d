/*
 * Bundles two immutable models for one screen: selectable country names with an optional default,
 * and the user's phone with its country number.
 */
package io.cyvenor.tada.driver.ui.login.phoneverification

data class UiState(
    val availableCountryUiModel: AvailableCountryUiModel,
    val userPhoneUiModel: UserPhoneUiModel
) {
    data class AvailableCountryUiModel(
        val availableCountryNameList: List<String>,
        val defaultCountryName: String?
    )

    data class UserPhoneUiModel(
        val phone: String,
        val phoneCountryNumber: String,
    )
}
