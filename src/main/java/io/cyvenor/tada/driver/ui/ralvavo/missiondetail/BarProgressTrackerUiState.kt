/*
 * Immutable display state for the bar progress tracker; by default it is hidden, shows detail, and
 * has no tiers or mission.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import io.cyvenor.tada.driver.model.response.DriverMissionResponse
import io.cyvenor.tada.driver.model.response.MissionCriteria

data class BarProgressTrackerUiState(
    val isVisible: Boolean = false,
    val showDetail: Boolean = true,
    val tiers: List<MissionCriteria> = emptyList(),
    val model: DriverMissionResponse? = null,
)
