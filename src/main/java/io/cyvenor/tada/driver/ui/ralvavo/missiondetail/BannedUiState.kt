/*
 * Pairs a visibility flag with display text; defaults are hidden and empty.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

data class BannedUiState(
    val isVisible: Boolean = false,
    val bannedText: String = "",
)
