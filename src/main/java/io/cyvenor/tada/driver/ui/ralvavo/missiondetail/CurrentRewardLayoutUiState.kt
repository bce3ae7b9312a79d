/*
 * Display state for the current-reward row: hidden by default, with empty texts and no cancel
 * line.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

data class CurrentRewardLayoutUiState(
    val isVisible: Boolean = false,
    val labelCurrentRewardText: String = "",
    // Default color resource id
    val currentRewardColorRes: Int = 2131099704,
    val isCurrentRewardCancelLineVisible: Boolean = false,
    val currentReward: String = ""
)
