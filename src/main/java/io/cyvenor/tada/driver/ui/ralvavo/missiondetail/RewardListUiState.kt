/*
 * Holds a visibility flag and MissionDetailItem rows, hidden and empty by default.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

data class RewardListUiState(
    val isVisible: Boolean = false,
    val list: List<MissionDetailItem> = listOf(),
)
