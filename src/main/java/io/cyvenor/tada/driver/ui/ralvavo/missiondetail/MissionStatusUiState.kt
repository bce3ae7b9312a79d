/*
 * Wraps the mission status; a default instance starts in IdleStatus.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

data class MissionStatusUiState(
    val status: MissionStatus = MissionStatus.IdleStatus
)
