/*
 * Loads one driver mission by id and keeps two views of it: the raw use-case result in
 * missionDetail and a screen-ready MissionDetailUiState built from its DriverMissionResponse.
 * getDetail must succeed before updateBookMark can act, because updateBookMark reads the stored
 * result to find the id and the current pin flag. After a successful pin change it calls getDetail
 * again, so both flows are rebuilt from fresh data. One-off events go out on two shared flows: a
 * text message after pinning, and a finish signal when the mission cannot be shown.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import androidx.lifecycle.viewModelScope
import app.driver.api.Resource.Loading
import app.driver.api.Resource.ResourceError
import app.driver.api.Resource.Success
import app.models2.BaseViewModel
import app.extension.toLocalizedString
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DriverMissionResponse
import io.cyvenor.tada.driver.model.response.MissionCriteria
import io.cyvenor.tada.driver.model.response.MissionType
import io.cyvenor.tada.driver.model.response.RewardType
import io.cyvenor.tada.driver.ui.ralvavo.MissionTab
import io.cyvenor.tada.driver.ui.ralvavo.TierProgressType.Companion.toTierProgressType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.map.TadaLatLng
import app.mission.GetDriverMissionHistoryDetailUseCase
import app.mission.UpdateFeaturedMissionUseCase
import app.models.Currency
import app.models.CurrencyDisplayMode
import app.models.TripPoint
import app.bank.display.AppResources
import app.util2.isNotNullNorEmpty

class MissionDetailViewModel constructor(
    private val getDriverMissionHistoryDetailUseCase: GetDriverMissionHistoryDetailUseCase,
    private val updateFeaturedMissionUseCase: UpdateFeaturedMissionUseCase,
    private val resourceProvider: AppResources,
    private val priceFormatter: PriceFormatter,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter
) : BaseViewModel() {
    /**
     * Holds the whole screen state. applyMissionDetail replaces it in one step, while the polygon
     * handlers change only isPolygonDetailMapVisible. A reload keeps that flag because the polygon
     * state is copied from the current value.
     */
    private val mutableUiState: MutableStateFlow<MissionDetailUiState> = MutableStateFlow(MissionDetailUiState())
    val uiState: StateFlow<MissionDetailUiState> = mutableUiState.asStateFlow()

    /**
     * Stays null until the first Success in getDetail. While it is null, updateBookMark returns
     * without calling the use case.
     */
    private val mutableMissionDetail: MutableStateFlow<GetDriverMissionHistoryDetailUseCase.Result?> =
        MutableStateFlow(null)
    val missionDetail: StateFlow<GetDriverMissionHistoryDetailUseCase.Result?> = mutableMissionDetail.asStateFlow()

    /**
     * Built with no replay and no buffer, so a message emitted while nothing is collecting is
     * dropped rather than kept for a later collector.
     */
    private val mutableMessageSharedFlow = MutableSharedFlow<String>()
    val messageSharedFlow: SharedFlow<String> = mutableMessageSharedFlow

    /**
     * Signals that the screen should close; getDetail emits it only for the two error codes it
     * checks.
     */
    private val mutableFinishMissionDetail: MutableSharedFlow<Unit> = MutableSharedFlow()
    val finishMissionDetail: SharedFlow<Unit> = mutableFinishMissionDetail

    // A non-positive value means there is no upper limit.
    private fun Double.priceOrInf(currency: Currency): String =
        if (this <= 0.0) "∞" else priceFormatter.applyCurrencyFormat(this, currency)

    // A non-positive value means there is no upper limit.
    private fun Int.countOrInf(): String =
        if (this <= 0) "∞" else this.toString()

    /**
     * A missing start becomes "0", and a missing or non-positive end becomes "∞". For example,
     * start 5 with end null passes "5" and "∞" as the two format arguments.
     */
    private fun getTierRangeText(criteria: MissionCriteria, resourceProvider: AppResources): String {
        val startVal = criteria.start ?: 0
        val endVal = criteria.end ?: 0
        return resourceProvider.getString(
            R.string.mission_tier_range_text,
            startVal.toString(),
            endVal.countOrInf()
        )
    }

    /**
     * Turns a response into a complete new state and produces exactly one reward item per tier.
     * The item type follows the reward type: EARNING_PER_TRIP gives Circle items and any other
     * reward type gives Bar items.
     */
    private fun applyMissionDetail(model: DriverMissionResponse) {
        // A null result hides the current-earned row; otherwise its first and second values become
        // the bold text and the total text.
        val driverBadTripProgressCountText = model.getCurrentEarnedText(priceFormatter, resourceProvider)

        // A null reason hides the banned banner further down.
        val bannedReasonText = model.getBannedReasonText(resourceProvider)

        val rewardMissionItems = model.tiers.mapIndexed { index, criteria ->
            val currency = model.currency
            // With three tiers only index 2 is marked last, and an empty tier list yields an empty
            // item list.
            val isLast = index == model.tiers.lastIndex
            when (model.rewardType) {
                RewardType.EARNING_PER_TRIP -> {
                    // Null tier numbers become 0 and a null earned reward becomes an empty string,
                    // so the item never carries nulls.
                    MissionDetailItem.Circle(
                        isLast = isLast,
                        perTripAmountText = priceFormatter.applyPriceFormat(
                            criteria.rewardAmount,
                            currency,
                            TripPoint.START,
                            CurrencyDisplayMode.SYMBOL
                        ).toString(),
                        start = criteria.start ?: 0,
                        end = criteria.end ?: 0,
                        eligibleCount = criteria.eligibleCount ?: 0,
                        earnedReward = criteria.earnedReward ?: "",
                        tierProgressType = model.toTierProgressType(criteria),
                        titleText = getTierRangeText(criteria, resourceProvider),
                        eligibleTripDescText = getEligibleProgressText(criteria)
                    )
                }
                else -> {
                    // The reward text comes from getReward, so a tier's own description takes
                    // priority over its formatted amount.
                    MissionDetailItem.Bar(
                        isLast = isLast,
                        currency = currency,
                        missionType = model.missionType,
                        missionCriteria = criteria,
                        achievedTier = model.achievedTier,
                        pageType = model.pageType,
                        rewardAvailable = model.rewardAvailable,
                        earningIsExceeded = model.earningIsExceeded,
                        rewards = getReward(
                            rewardDescription = criteria.rewardDescription,
                            reward = criteria.rewardAmount,
                            currency = model.currency,
                            priceFormatter = priceFormatter
                        )
                    )
                }
            }
        }
        // Built from defaults each time, so any field not set here returns to its
        // MissionDetailUiState default on every load. The exception is polygonState, which is
        // copied from the current state.
        val updateState = MissionDetailUiState(
            missionTitle = model.title,
            missionType = model.getMissionTypeText(resourceProvider),
            description = model.summary,
            termsAndPolicies = model.termsAndPolicy,
            durationAndTimeLeftUiState = DurationAndTimeLeftUiState(
                model
            ),
            rewardListUiState = RewardListUiState(
                isVisible = model.isRewardListVisible,
                list = rewardMissionItems
            ),
            missionCriteriaUiState = MissionCriteriaUiState(
                isMissionCriteriaGroupVisible = model.isMissionCriteriaGroupVisible,
                acceptanceRateIconRes = model.acceptanceRateIconRes,
                currentAr = model.currentAr,
                arCriteria = model.arCriteria,
                currentRate = model.currentRate,
                rateCriteria = model.rateCriteria,
                driverRatingIconRes = model.driverRatingIconRes
            ),
            polygonState = uiState.value.polygonState.copy(
                polygons = model.polygonInfos?.map {
                    // Each polygon keeps its vertex order; a null polygonInfos gives an empty
                    // list.
                    PolygonState.Polygon(
                        vertexList = it.vertexList.map { vertex ->
                            TadaLatLng(vertex.lat, vertex.lng)
                        }
                    )
                } ?: emptyList()
            ),
            rewardCardUiState = RewardCardUiState(
                isVisible = model.isMissionAchievedCardVisible,
                missionAchievedCardDescription = model.getMissionAchievedCardDescription(resourceProvider),
                labelRewardDate = model.getLabelRewardDateText(resourceProvider),
                labelRewardDateTextColorRes = model.labelRewardDateColorRes,
                isMissionAchievedCardRewardGivenIconVisible = model.isMissionAchievedCardRewardGivenIconVisible,
                rewardDate = model.rewardDateText?.toLocalizedString(dateTimeLocalizeFormatter, "dd/MM/yy HH:mm").orEmpty(),
            ),
            numberAchievedUiState = buildProgressSummary(model = model),
            missionStatusUiState = MissionStatusUiState(
                if (model.pageType != MissionTab.ONGOING) {
                    // Any tab other than ONGOING gets IdleStatus. On ONGOING, isMissionAvailable
                    // true gives LoadingStatus and false gives ReadyStatus.
                    MissionStatus.IdleStatus
                } else if (model.isMissionAvailable) {
                    MissionStatus.LoadingStatus
                } else {
                    MissionStatus.ReadyStatus
                }
            ),
            timePeriodUiState = TimePeriodUiState(
                timePeriod = model.getTimePeriodText(resourceProvider, dateTimeLocalizeFormatter),
                iconRes = model.timePeriodIconRes
            ),
            barProgressTrackerUiState = BarProgressTrackerUiState(
                isVisible = model.progressTrackerType == ChartType.Bar,
                tiers = model.tiers,
                model = model
            ),
            bookMarkUiState = BookMarkUiState(
                isVisible = model.isPinIconVisible,
                iconRes = model.pinIconRes,
            ),
            bannedUiState = BannedUiState(
                isVisible = bannedReasonText != null,
                bannedText = bannedReasonText.orEmpty(),
            ),
            currentRewardUiState = CurrentRewardUiState(
                isVisible = model.isRewardLayoutVisible,
                currentEarnedUiState = CurrentEarnedUiState(
                    isVisible = driverBadTripProgressCountText != null,
                    boldText = driverBadTripProgressCountText?.first.orEmpty(),
                    totalText = driverBadTripProgressCountText?.second.orEmpty(),
                    isCurrentEarnedCheckIconVisible = model.isCurrentEarnedCheckIconVisible,
                ),
                currentRewardLayoutUiState = CurrentRewardLayoutUiState(
                    isVisible = model.isCurrentRewardLayoutVisible,
                    labelCurrentRewardText = model.getLabelCurrentRewardText(resourceProvider),
                    currentRewardColorRes = model.currentRewardColorRes,
                    isCurrentRewardCancelLineVisible = model.isCurrentRewardCancelLineVisible,
                    currentReward = priceFormatter.applyPriceFormat(model.currentReward, model.currency).toString(),
                )
            )
        )
        // A single assignment, so collectors see the new state all at once rather than field by
        // field.
        mutableUiState.value = updateState

    }

    /**
     * Shows earned over the tier size, counting both ends. Start 1 and end 5 gives "earned/5".
     * Start 3 with end null gives 0 - 3 + 1 = -2, which shows as "∞".
     */
    private fun getEligibleProgressText(
        criteria: MissionCriteria,
    ): String {
        val tierStart = criteria.start ?: 0
        val tierEnd = criteria.end ?: 0
        val earned = criteria.eligibleCount ?: 0
        val denominator = (tierEnd - tierStart + 1).countOrInf()
        return "$earned/$denominator"
    }

    /**
     * Builds the "achieved / target" pair. The mission type decides the formatting: money for
     * TOTAL_EARNING, plain numbers otherwise.
     */
    private fun buildProgressSummary(
        model: DriverMissionResponse,
    ): NumberAchievedUiState {
        val achieved =
            if (model.missionType == MissionType.TOTAL_EARNING)
                priceFormatter.applyCurrencyFormat(model.achievedAmountAsDouble, model.currency)
            else
                model.achievedAmount.toString()
        // The target's source depends on the reward type, while its formatting depends on the
        // mission type. Both an int and a double form are therefore computed, and one is picked
        // below.
        val targetInt =
            if (model.rewardType == RewardType.EARNING_PER_TRIP)
                // A null total here becomes 0, which countOrInf shows as "∞".
                model.totalEligibleAmount ?: 0
            else
                model.nextTargetAmount.toInt()
        val targetDouble =
            if (model.rewardType == RewardType.EARNING_PER_TRIP)
                model.totalEligibleAmountAsDouble ?: 0.0
            else
                model.nextTargetAmountAsDouble
        // Example: a count mission paid per trip with totalEligibleAmount null gives target "∞"
        // and an end text of " / ∞".
        val target =
            if (model.missionType == MissionType.TOTAL_EARNING)
                targetDouble.priceOrInf(model.currency)
            else
                targetInt.countOrInf()

        // Starts with a space and slash because the achieved value is shown separately as
        // startText.
        val remaining = " / $target"
        // The start text is marked black on every tab except UPCOMING.
        return NumberAchievedUiState(
            startText = achieved,
            endText = remaining,
            isStartBlack = model.pageType != MissionTab.UPCOMING
        )
    }

    /**
     * Each call runs the use case again; repeated calls simply overwrite both flows with the
     * latest Success.
     */
    fun getDetail(id: String) {
        launchOnLoading(viewModelScope) {
            // A Loading result is ignored, so the current state stays on screen.
            when (val result = getDriverMissionHistoryDetailUseCase.invoke(GetDriverMissionHistoryDetailUseCase.Param(id))) {
                is Loading -> Unit
                is Success -> {
                    // Stored before the state is built, so updateBookMark can read the id and pin
                    // flag even if building the state throws.
                    mutableMissionDetail.value = result.dataModel
                    applyMissionDetail(result.dataModel.driverMissionResponse)
                }

                is ResourceError -> {
                    // Only these two codes close the screen. A null errorModel, or any other
                    // error, leaves the current state unchanged.
                    if (result.errorModel?.error == "mission_detail_access_denied" || result.errorModel?.error == "object_not_found") {
                        mutableFinishMissionDetail.emit(Unit)
                    }
                }
            }
        }
    }

    /**
     * A description that passes isNotNullNorEmpty is returned as it is. Otherwise the reward
     * amount is formatted with the given currency.
     */
    fun getReward(
        rewardDescription: String?,
        reward: Double,
        currency: Currency,
        priceFormatter: PriceFormatter,
    ): String {
        return rewardDescription?.takeIf { it.isNotNullNorEmpty() } ?: priceFormatter.applyPriceFormat(
            reward,
            currency
        ).toString()
    }

    /**
     * Changes only the detail-map flag; the polygon list and all other fields are kept.
     */
    fun onPolygonMapClicked() {
        mutableUiState.update {
            it.copy(
                polygonState = uiState.value.polygonState.copy(
                    isPolygonDetailMapVisible = true
                )
            )
        }
    }

    /**
     * Hides the detail map and leaves the polygon list in place for the next open.
     */
    fun onPolygonMapDismissRequest() {
        mutableUiState.update {
            it.copy(
                polygonState = uiState.value.polygonState.copy(
                    isPolygonDetailMapVisible = false
                )
            )
        }
    }

    /**
     * Sends the opposite of the last loaded pin flag. On Success, the message is chosen from the
     * marked value the server returns, not from the value that was sent. A failed result emits
     * nothing and does not reload.
     */
    fun updateBookMark() {
        launchOnLoading(viewModelScope) {
            // Nothing happens before the first successful load.
            val driverMissionResponse = missionDetail.value?.driverMissionResponse ?: return@launchOnLoading
            val result =
                updateFeaturedMissionUseCase(
                    UpdateFeaturedMissionUseCase.Param(
                        id = driverMissionResponse.id,
                        isMarked = !driverMissionResponse.marked
                    )
                )
            if (result is Success) {
                mutableMessageSharedFlow.emit(
                    resourceProvider.getString(if (result.dataModel.marked) R.string.message_dialog_pinned else R.string.message_dialog_unpinned)
                )
                // Reloads by the returned id in a new launch, so missionDetail and the screen
                // state both pick up the new pin state.
                getDetail(result.dataModel.id)
            }
        }
    }
}
