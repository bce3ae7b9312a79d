/*
 * Groups the earned and reward-layout sub-states under one visibility flag, which is hidden by
 * default.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

data class CurrentRewardUiState(
    val isVisible: Boolean = false,
    val currentEarnedUiState: CurrentEarnedUiState = CurrentEarnedUiState(),
    val currentRewardLayoutUiState: CurrentRewardLayoutUiState = CurrentRewardLayoutUiState()
)
