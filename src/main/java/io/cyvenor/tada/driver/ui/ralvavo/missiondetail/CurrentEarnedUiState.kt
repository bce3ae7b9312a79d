/*
 * Display state for current earnings: hidden by default, with empty texts and no check icon.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

data class CurrentEarnedUiState(
    val isVisible: Boolean = false,
    val boldText: String = "",
    val totalText: String = "",
    val isCurrentEarnedCheckIconVisible: Boolean = false
)
