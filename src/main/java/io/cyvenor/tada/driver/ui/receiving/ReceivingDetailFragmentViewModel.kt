/*
 * Backs the driver's receiving screen by turning driver-status, online-state and mission data into
 * state flows and one-shot events that the screen collects. The main path is fetchDriverStatus. It
 * obtains the approved status and stores it. It then starts separate coroutines that decide
 * preference, street-hailing and heat-map button visibility. For a passed driver, it finally loads
 * today's figures and the rolling banner/mission content. The init block restarts that path
 * whenever the online state or the approved status makes a refresh necessary. Rolling animations
 * and report navigation are sent as SharedFlow events, not held state.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.text.SpannableString
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.mission.GetRollingContentUseCase
import app.models.AppLocale
import app.models2.BaseViewModel
import app.ui.color
import driver.usecase.DriverFetchUseCase
import driver.usecase.DriverTodayInfoUseCase
import driver.usecase.GetDriverApprovedStatusUseCase
import driver.usecase.GetPreferenceTooltipVisibilityUseCase
import driver.usecase.HeatMapUsableUseCase
import driver.usecase.ServicePreferenceStateUseCase
import driver.usecase.SetPreferenceTooltipInvisibleUseCase
import driver.usecase2.GetDriverAvailableConfigUseCase
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverApprovedStatus
import io.cyvenor.tada.driver.model.isPassed
import io.cyvenor.tada.driver.model.response.MissionType
import io.cyvenor.tada.driver.model.response.RewardType
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.CreateSafetyFaqUriUseCase
import usecase.NearbyRidesUseCase2
import usecase.UpdateOnlineStateUseCase

class ReceivingDetailFragmentViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val getDriverApprovedStatusUseCase: GetDriverApprovedStatusUseCase,
    private val getDriverTodayInfoUseCase: DriverTodayInfoUseCase,
    private val getDriverUseCase: DriverFetchUseCase,
    private val getRollingContentUseCase: GetRollingContentUseCase,
    private val getHeatMapUsable: HeatMapUsableUseCase,
    private val getNearbyRidesUseCase: NearbyRidesUseCase2,
    private val resourceProvider: AppResources,
    private val getServicePreferenceStateUseCase: ServicePreferenceStateUseCase,
    private val getPreferenceTooltipVisibilityUseCase: GetPreferenceTooltipVisibilityUseCase,
    private val setPreferenceTooltipInvisibleUseCase: SetPreferenceTooltipInvisibleUseCase,
    private val createSafetyFaqUriUseCase: CreateSafetyFaqUriUseCase,
    private val getDriverAvailableConfigUseCase: GetDriverAvailableConfigUseCase,
    private val updateOnlineStateUseCase: UpdateOnlineStateUseCase,
) : BaseViewModel() {

    private var launchJob: Job? = null

    val onlineStateFlow = driverRepository.onlineState

    private val heatMapOnOffState = driverRepository.heatMapOnOffState

    /**
     * Sharing starts eagerly, so value is readable at once. It stays OffWithOffline until both
     * repository flows have emitted and the first combination runs.
     */
    val heatMapButtonStateFlow = combine(onlineStateFlow, heatMapOnOffState) { isOnline, isHeatMapOn ->
        resolveHeatMapButtonState(isOnline, isHeatMapOn)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, OnlineStatus.OffWithOffline)

    /**
     * Starts as Passed. Before the first fetch, buildTodayInfo therefore depends only on whether
     * today info exists. The first fetch also sends this Passed value as prevStatus.
     */
    private val mutableDriverApprovedStatus =
        MutableStateFlow<DriverApprovedStatus>(DriverApprovedStatus.Passed)
    val driverApprovedStatus = mutableDriverApprovedStatus.asStateFlow()

    private val mutableServicePreference = MutableStateFlow(ServicePreferenceState())
    val servicePreference = mutableServicePreference.asStateFlow()

    private val mutableHeatMapButtonVisible = MutableStateFlow(false)
    val heatMapButtonVisible = mutableHeatMapButtonVisible.asStateFlow()

    private val mutableStreetHailingButtonVisible = MutableStateFlow(false)
    val streetHailingButtonVisible = mutableStreetHailingButtonVisible.asStateFlow()

    private val todayInfoInput =
        MutableStateFlow<DriverTodayInfoUseCase.Result?>(null)
    /**
     * Shows PlaceholderState until the combine first emits. After that it is recomputed whenever
     * today info or the approved status changes.
     */
    val driverTodayInfo = combine(
        todayInfoInput,
        driverApprovedStatus,
    ) { data, approvedInfo ->
        buildTodayInfo(data = data, approvedInfo = approvedInfo)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ReceivingUiState.PlaceholderState)

    private fun buildTodayInfo(
        data: DriverTodayInfoUseCase.Result?,
        approvedInfo: DriverApprovedStatus
    ): ReceivingUiState {
        // Both conditions are needed to show figures. A passed driver whose today-info request
        // failed (null data) still sees LoadingState, and so does a non-passed driver with stale
        // data. isExpanded is read from the repository only at build time, so changing it has no
        // effect until the next recompute.
        return if (approvedInfo.isPassed() && data != null) {
            ReceivingUiState.Default(
                rate = data.rate,
                acceptRatio = data.acceptRatio,
                completedTripCount = data.completedTripCount,
                totalEarned = data.totalEarned,
                currency = data.currency,
                isExpanded = driverRepository.driverTodayInfoExpanded
            )
        } else {
            ReceivingUiState.LoadingState
        }
    }

    /**
     * Has no replay and no buffer. An emit with no collector is dropped, and an emit with
     * collectors suspends until each has taken it. The order of emissions in loadRollingContent
     * therefore reaches the screen as sent.
     */
    private val mutableRollingViewAnimStatus = MutableSharedFlow<ReceivingState>()
    val rollingViewAnimStatus: SharedFlow<ReceivingState> =
        mutableRollingViewAnimStatus.asSharedFlow()

    private val mutableNavigateToReport = MutableSharedFlow<String>()
    val navigateToReport = mutableNavigateToReport.asSharedFlow()

    init {
        // Re-fetch the driver status while offline, or while online with a held or updating account
        combine(
            driverRepository.onlineState,
            driverApprovedStatus
        ) { isOnline, approvedStatus ->
            when (isOnline) {
                // Online with AccountOnHold or DriverStatusUpdate gives true. Online with any
                // other status gives false. Offline gives true whatever the status.
                // fetchDriverStatus writes driverApprovedStatus, which this combine reads, so each
                // distinct new status runs the check again.
                true -> when (approvedStatus) {
                    is DriverApprovedStatus.AccountOnHold,
                    is DriverApprovedStatus.DriverStatusUpdate -> true

                    else -> false
                }

                false -> true
            }
        }.onEach { forceUpdate ->
            if (forceUpdate) {
                // Passes shouldFetch = false to the status use case, the same as the default call.
                fetchDriverStatus(shouldFetch = false)
            }
        }.launchIn(viewModelScope)
    }

    // -----------------------------------------------------------------------
    // Initializer functions
    // -----------------------------------------------------------------------
    private suspend fun loadDriverTodayInfo(): DriverTodayInfoUseCase.Result? {
        // Any non-success result becomes null. buildTodayInfo then shows LoadingState instead of
        // figures.
        return when (val resource = getDriverTodayInfoUseCase(Unit)) {
            is Resource.Success -> resource.dataModel
            else -> null
        }
    }

    private fun initServicePreferenceEnable(status: DriverApprovedStatus) {
        viewModelScope.launch {
            // The coroutineScope block allows an early false result for a non-passed status. In
            // that case the preference use case is never called.
            val isEnable = coroutineScope {
                if (!status.isPassed()) return@coroutineScope false

                val isListPopulated = when (val result = getServicePreferenceStateUseCase(Unit)) {
                    is Resource.Success -> result.dataModel?.stateList
                    else -> null
                }
                // Visible only for a successful result with a non-null, non-empty list. For
                // example, success with an empty list hides the button.
                isListPopulated != null && isListPopulated.isNotEmpty()
            }

            mutableServicePreference.update {
                it.copy(
                    buttonVisibility = isEnable
                )
            }

            // The tooltip state is requested only when the button is shown. When the button is
            // hidden, tooltipVisibility keeps its last value.
            if (isEnable) loadPreferenceTooltipVisibility()
        }
    }

    private fun initStreetHailingEnable(driverStatus: DriverApprovedStatus) {
        viewModelScope.launch {
            // The button is hidden without calling the config use case when the status is not
            // passed or is ScheduledMaintenance.
            if (!driverStatus.isPassed() || driverStatus is DriverApprovedStatus.ScheduledMaintenance) {
                mutableStreetHailingButtonVisible.value = false
                return@launch
            }

            // Errors hide the button.
            val isEnabled = when (val result = getDriverAvailableConfigUseCase(Unit)) {
                is Resource.Success -> result.dataModel?.streetHailingAvailable == true
                else -> false
            }

            mutableStreetHailingButtonVisible.value = isEnabled
        }
    }

    private fun initHeatMapEnable(status: DriverApprovedStatus) {
        viewModelScope.launch {
            // The maintenance flag is passed to the use case, and the use case decides usability.
            val isEnabled = getHeatMapUsable(
                HeatMapUsableUseCase.Param(
                    isScheduledMaintenance = status is DriverApprovedStatus.ScheduledMaintenance
                )
            ).let { result ->
                when (result) {
                    is Resource.Success -> result.dataModel
                    else -> null
                }
            }

            // On failure the previous visibility is kept, unlike street hailing, where an error
            // hides the button.
            if (isEnabled != null) {
                mutableHeatMapButtonVisible.value = isEnabled
            }
        }
    }

    private suspend fun loadRollingContent() {
        // A successful result that reports an ongoing ride ends the load without emitting
        // anything, so the rolling view keeps its last state. Error or Loading results go on to
        // load rolling content.
        val isLoadDone = when (val result =
            getNearbyRidesUseCase(NearbyRidesUseCase2.NearbyRidesParam(true))) {
            is Resource.Success -> result.dataModel.ongoing != null
            is Resource.Error, is Resource.Loading -> false
        }
        if (isLoadDone) return

        val getRollingContent = when (val result = getRollingContentUseCase(Unit)) {
            is Resource.Success -> result.dataModel
            else -> null
        }
        if (getRollingContent == null) {
            mutableRollingViewAnimStatus.emit(ReceivingState.Idle)
            return
        }

        // With completed missions the sequence is Rolling, Achieved, Rolling. For example, 2
        // completed missions and 1 banner emit Rolling([banner]), then Achieved with 2 entries,
        // then Rolling([banner]) again. With completed missions but no rolling items,
        // buildReceivingState returns Idle, so the sequence is Idle, Achieved, Idle.
        if (getRollingContent.completedMissions.isNotEmpty() ||
            getRollingContent.rollingItem.isNotEmpty()
        ) {
            val rollingViewItem = buildReceivingState(getRollingContent.rollingItem)
            if (getRollingContent.completedMissions.isNotEmpty()) {
                mutableRollingViewAnimStatus.emit(rollingViewItem)
                mutableRollingViewAnimStatus.emit(
                    ReceivingState.Achieved(getRollingContent.completedMissions.map {
                        AchievedMissionContent(
                            targetId = it.missionId,
                            primaryText = it.missionTitle
                        )
                    })
                )
            }
            mutableRollingViewAnimStatus.emit(rollingViewItem)
        } else {
            mutableRollingViewAnimStatus.emit(ReceivingState.Idle)
        }
    }

    /**
     * Flattens items in input order. Each banner adds one entry, and each featured mission adds
     * one entry, or two when it is not yet completed. An empty result becomes Idle instead of an
     * empty Rolling list.
     */
    private fun buildReceivingState(data: List<GetRollingContentUseCase.RollingItem>): ReceivingState {
        val resultList = mutableListOf<RollingContent>()
        data.forEach { rollingItem ->
            when (rollingItem) {
                is GetRollingContentUseCase.Banner -> resultList.addAll(
                    buildBannerItems(
                        rollingItem
                    )
                )

                is GetRollingContentUseCase.Featured -> resultList.addAll(buildMissionItems(rollingItem))
            }
        }

        return if (resultList.isNotEmpty()) {
            ReceivingState.Rolling(resultList)
        } else {
            ReceivingState.Idle
        }
    }

    private fun buildBannerItems(item: GetRollingContentUseCase.Banner): List<RollingContent> {
        val items = mutableListOf<RollingContent>()
        // The banner detail goes into meta, and the thumbnail is the primary content.
        items.add(RollingContent(RollingContentType.BANNER, item.thumbnail, meta = item.detail))
        return items
    }

    private fun buildMissionItems(item: GetRollingContentUseCase.Featured): List<RollingContent> {
        val items = mutableListOf<RollingContent>()
        // A completed mission shows the achieved string. Otherwise, with 3 achieved of 10, the
        // text is "3/10". "3" is passed to color with the blue resource and "/10" with the gray
        // one.
        val subTitle = when (item.isCompleted()) {
            true -> resourceProvider.getString(R.string.achieved)
            else -> SpannableString("${item.achievedAmount}/${item.nextTargetAmount}").also {
                it.color(
                    resourceProvider,
                    app.bank.theme.R.color.color_blue_5fa,
                    item.achievedAmount.toString()
                )
                it.color(
                    resourceProvider,
                    app.bank.theme.R.color.color_gray_535,
                    "/${item.nextTargetAmount}"
                )
            }
        }
        items.add(
            RollingContent(
                RollingContentType.FEATURED,
                item.missionTitle,
                secondaryText = subTitle,
                meta = item.missionId
            )
        )

        // Completed missions stop at the single title entry and get no progress description.
        if (item.isCompleted()) return items

        // The remaining amount: a target of 10 with 3 achieved gives 7. TOTAL_RIDES and
        // TOTAL_SYSTEM_FEE share the trips label.
        val goalAmount = item.nextTargetAmount - item.achievedAmount
        val missionType = when (item.missionType) {
            MissionType.TOTAL_RIDES, MissionType.TOTAL_SYSTEM_FEE -> resourceProvider.getString(
                R.string.main_banner_mission_type_trips
            )

            MissionType.TOTAL_EARNING -> resourceProvider.getString(R.string.main_banner_mission_type_paid)
        }
        // EARNING_GUARANTEE uses the minimum-guarantee format without reward content. Every other
        // reward type appends rewardContent, or an empty string when it is null.
        val descriptionFormat = when (item.rewardType) {
            RewardType.EARNING_GUARANTEE -> {
                resourceProvider.getString(
                    R.string.main_banner_minimum_guarantee_format,
                    goalAmount.toString(),
                    missionType
                )
            }

            else -> {
                resourceProvider.getString(
                    R.string.main_banner_mission_description_format,
                    goalAmount.toString(),
                    missionType,
                    item.rewardContent ?: ""
                )
            }
        }
        // The remaining amount text, "7" in the example above, is passed to color with the blue
        // resource.
        val description = SpannableString(descriptionFormat).also {
            it.color(
                resourceProvider,
                app.bank.theme.R.color.color_blue_5fa,
                goalAmount.toString()
            )
        }
        items.add(
            RollingContent(
                RollingContentType.FEATURED,
                description,
                meta = item.missionId
            )
        )
        return items
    }

    /**
     * A subject-less when used as an expression needs an else branch. The four explicit branches
     * already cover every Boolean pair, so else only mirrors the offline/off case.
     */
    private fun resolveHeatMapButtonState(
        isOnline: Boolean,
        isHeatMapOn: Boolean
    ) = when {
        isHeatMapOn && isOnline -> OnlineStatus.OnWithOnline
        !isHeatMapOn && isOnline -> OnlineStatus.OffWithOnline
        isHeatMapOn && !isOnline -> OnlineStatus.OnWithOffline
        !isHeatMapOn && !isOnline -> OnlineStatus.OffWithOffline
        else -> OnlineStatus.OffWithOffline
    }

    /**
     * On success the returned visibility replaces tooltipVisibility in the shared preference
     * state, and buttonVisibility is kept.
     */
    private fun loadPreferenceTooltipVisibility() {
        viewModelScope.launch {
            // On failure tooltipVisibility is left unchanged.
            when (val resource = getPreferenceTooltipVisibilityUseCase(Unit)) {
                is Resource.Success -> {
                    mutableServicePreference.update {
                        it.copy(
                            tooltipVisibility = resource.dataModel
                        )
                    }
                }

                else -> return@launch
            }
        }
    }

    private fun cancelFetchJob() {
        launchJob?.cancel()
        launchJob = null
    }

    // -----------------------------------------------------------------------
    // ViewModel lifecycle
    // -----------------------------------------------------------------------
    override fun onCleared() {
        super.onCleared()
        cancelFetchJob()
    }

    //--------------------------------------------------------------------------
    // Page event
    //--------------------------------------------------------------------------

    fun checkScheduledMaintenance() {
        // Does nothing unless the current status is ScheduledMaintenance. In that case it asks
        // again whether maintenance is still in effect.
        if (driverApprovedStatus.value !is DriverApprovedStatus.ScheduledMaintenance) return
        fetchDriverStatus()
    }

    fun fetchDriverStatus(shouldFetch: Boolean = false) {
        // A non-success status result returns early and changes no state.
        launchOnLoading(viewModelScope) {
            val getDriverIntegratedStatus = when (val result = getDriverApprovedStatusUseCase(
                GetDriverApprovedStatusUseCase.Param(
                    shouldFetch = shouldFetch,
                    prevStatus = driverApprovedStatus.value
                )
            )) {
                is Resource.Success -> result.dataModel
                else -> return@launchOnLoading
            }

            // The status is stored before the follow-up work, so driverTodayInfo and the init
            // combine react to it first. Scheduled maintenance additionally requests the offline
            // state.
            mutableDriverApprovedStatus.value = getDriverIntegratedStatus
            if (getDriverIntegratedStatus is DriverApprovedStatus.ScheduledMaintenance) {
                updateOnlineStateUseCase(
                    UpdateOnlineStateUseCase.Param(false)
                )
            }

            // Each of these starts its own coroutine and is not awaited. The three visibilities
            // can settle in any order and after today info.
            initServicePreferenceEnable(getDriverIntegratedStatus)
            initStreetHailingEnable(getDriverIntegratedStatus)
            initHeatMapEnable(getDriverIntegratedStatus)

            // A non-passed driver has today info cleared, which gives LoadingState, and the
            // rolling view is set to Idle. No today-info or rolling requests are made.
            if (!getDriverIntegratedStatus.isPassed()) {
                todayInfoInput.value = null
                mutableRollingViewAnimStatus.emit(ReceivingState.Idle)
                return@launchOnLoading
            }

            // Today info is loaded before rolling content and is assigned even when it is null.
            todayInfoInput.value = loadDriverTodayInfo()
            loadRollingContent()
        }
    }

    fun onPreferenceTooltipCloseButtonClicked(allSkip: Boolean) {
        viewModelScope.launch {
            // allSkip is passed to the use case unchanged. On success the returned visibility
            // replaces tooltipVisibility.
            setPreferenceTooltipInvisibleUseCase(SetPreferenceTooltipInvisibleUseCase.Param(allSkip))
                .also {
                    // On failure tooltipVisibility is left unchanged.
                    when (it) {
                        is Resource.Success -> {
                            mutableServicePreference.update { prev ->
                                prev.copy(
                                    tooltipVisibility = it.dataModel
                                )
                            }
                        }

                        else -> return@launch
                    }
                }
        }
    }

    fun onSubmitReportClicked(locale: AppLocale) {
        viewModelScope.launch {
            when (val result = createSafetyFaqUriUseCase(
                CreateSafetyFaqUriUseCase.Param(
                    locale = locale,
                    aliasKeyType = CreateSafetyFaqUriUseCase.AliasKeyType.REPORTING_ACCIDENT
                )
            )) {
                is Resource.Success -> {
                    // A successful result with a null URI emits no navigation event.
                    result.dataModel?.let {
                        mutableNavigateToReport.emit(it)
                    }
                }

                else -> return@launch
            }
        }
    }

    /**
     * With isOn null, the current heat-map state is passed in. The online state is always the
     * current value of onlineStateFlow. The repository receives the isOn of the resolved button
     * state.
     */
    fun toggleHeatMap(isOn: Boolean? = null) {
        driverRepository.updateHeatMapOnOffState(
            resolveHeatMapButtonState(
                onlineStateFlow.value,
                isOn ?: heatMapOnOffState.value
            ).isOn
        )
    }

    fun updateDriverInfoExpand(isExpanded: Boolean) {
        // Stored only in the repository. It has no effect until the next buildTodayInfo run reads
        // it.
        driverRepository.driverTodayInfoExpanded = isExpanded
    }
}
