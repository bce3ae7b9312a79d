/*
 * Display state for a reward card: visibility, description, a date label with its color resource,
 * a given-icon flag and the reward date, all defaulting to hidden or empty.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import androidx.annotation.ColorRes
import io.cyvenor.tada.driver.R

data class RewardCardUiState(
    val isVisible: Boolean = false,
    val missionAchievedCardDescription: String = "",
    val labelRewardDate: String = "",
    @ColorRes
    val labelRewardDateTextColorRes: Int = R.color.gray_4a5164,
    val isMissionAchievedCardRewardGivenIconVisible: Boolean = false,
    val rewardDate: String = "",
)
