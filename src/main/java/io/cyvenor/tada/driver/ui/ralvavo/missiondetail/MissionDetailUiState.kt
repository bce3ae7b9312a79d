package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

/**
 * Whole-screen state. Every field has a default, so MissionDetailUiState() gives an empty screen:
 * blank texts, no polygons with the polygon layer hidden, and each sub-state at its own defaults.
 */
data class MissionDetailUiState(
    val missionTitle: String = "",
    val missionType: String = "",
    val description: String = "",
    val termsAndPolicies: String = "",
    val durationAndTimeLeftUiState: DurationAndTimeLeftUiState = DurationAndTimeLeftUiState(),
    val rewardListUiState: RewardListUiState = RewardListUiState(),
    val missionCriteriaUiState: MissionCriteriaUiState = MissionCriteriaUiState(),
    val polygonState: PolygonState =
        PolygonState(
            polygons = listOf(),
            isPolygonDetailMapVisible = false
        ),
    val rewardCardUiState: RewardCardUiState = RewardCardUiState(),
    val numberAchievedUiState: NumberAchievedUiState = NumberAchievedUiState(),
    val missionStatusUiState: MissionStatusUiState = MissionStatusUiState(),
    val timePeriodUiState: TimePeriodUiState = TimePeriodUiState(),
    val barProgressTrackerUiState: BarProgressTrackerUiState = BarProgressTrackerUiState(),
    val bookMarkUiState: BookMarkUiState = BookMarkUiState(),
    val bannedUiState: BannedUiState = BannedUiState(),
    val currentRewardUiState: CurrentRewardUiState = CurrentRewardUiState()
)
