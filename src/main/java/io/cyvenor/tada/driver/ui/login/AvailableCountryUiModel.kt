/*
 * Holds the country names offered at login, an optional default name and an optional selected
 * number.
 */
package io.cyvenor.tada.driver.ui.login

data class AvailableCountryUiModel(
    val availableCountryNameList: List<String> = emptyList(),
    val defaultCountryName: String? = null,
    val selectCountryNumber: String? = null,
)
