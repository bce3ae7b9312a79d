/*
 * Holds the state of the driver's balance tab and turns the user's actions into a paged balance
 * history, a bottom panel state and a set of dialogs and sheets. Date and sub-type filters live in
 * State; a refresh signal makes the paging stream rebuild, reading those filters from the state at
 * that moment. Actions the base class routes to handleActions change the panel and filter state or
 * trigger a refresh. Actions it does not handle arrive in onUnhandledAction and fill one dialog or
 * sheet slot each. CPF config is fetched once at creation and merged into the state when it
 * arrives.
 */
package io.cyvenor.tada.driver.ui.revamp.balance

import androidx.lifecycle.viewModelScope
import io.cyvenor.tada.driver.ui.revamp.balance.State
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.bank.display.PreferenceStore
import app.bank.display.CalendarType
import app.bank.display.calendarType
import app.bank.display.getFirstDateOfDay
import app.balance2.ShowAvailableForWithdrawalInHoursBottomModal
import app.balance2.ShowCashOutConfirmDialog
import app.balance2.ShowCashOutLimitCountOverDialog
import app.balance2.ShowCashOutMaintenanceDialog
import app.balance2.ShowIrasDisclaimerDialog
import app.balance2.ShowIrasStartPrefillingDialog
import app.balance2.ShowIrasTooltipDialog
import app.balance2.ShowNeedAdminApprovalDialog
import app.balance2.ShowTadaBalanceBottomModal
import app.balance2.ShowTopUpBlockedDialog
import app.balance2.ShowTopUpDisabledBottomModal
import app.balance2.UnderReviewBottomModal
import app.balance2.ShowUpdateBankingDetailsDialog
import app.cpf.netearning.ShowMonthlyDateFilterSheet
import app.cpf.domain.CpfConfigDomainModel
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.driver.api.Resource
import app.mvi.BaseMviViewModel
import app.mvi.UiAction
import balance.usecase.GetBalanceHistoryUseCase
import balance.usecase.GetCpfConfigUseCase
import date.filter.DateFilterState
import io.cyvenor.tada.driver.model.BalanceItemModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.toBalanceItemModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * Filter changes only update state; history is fetched again only on OnApplyHistoryFilter or
 * OnResume, which emit refreshSignal so the paging stream is rebuilt from the current filter
 * state.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class BalanceTabViewModel(
    private val balanceHistoryPagingUseCase: GetBalanceHistoryUseCase,
    private val getCpfConfigUseCase: GetCpfConfigUseCase,
    private val preference: PreferenceStore,
    private val priceFormatter: PriceFormatter,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter,
) : BaseMviViewModel<State, BalanceHistoryAction, BalancePanelAction>(BalanceHistoryAction::class) {

    /**
     * These strings are the ids of the date presets and sub types in the filter lists, and also
     * the keys that setUpBalanceHistoryPagingStream matches selectedSubTypeId against. Changing
     * one changes both sides, since both read the current value of the property.
     */
    var WALLET_DATE_TYPE_ONE_WEEK_ID = "WALLET_DATE_TYPE_ONE_WEEK_ID"
    var WALLET_DATE_TYPE_ONE_MONTH_ID = "WALLET_DATE_TYPE_ONE_MONTH_ID"
    var WALLET_DATE_TYPE_THREE_MONTHS_ID = "WALLET_DATE_TYPE_THREE_MONTHS_ID"
    var WALLET_DATE_TYPE_CUSTOM_ID = "WALLET_DATE_TYPE_CUSTOM_ID"
    var WALLET_SUB_TYPE_ALL_ID = "WALLET_SUB_TYPE_ALL_ID"
    var WALLET_SUB_TYPE_RECEIVED_ID = "WALLET_SUB_TYPE_RECEIVED_ID"
    var WALLET_SUB_TYPE_SENT_ID = "WALLET_SUB_TYPE_SENT_ID"
    var WALLET_SUB_TYPE_EARNED_ID = "WALLET_SUB_TYPE_EARNED_ID"

    // emitting here re-triggers the flatMapLatest stream so a new paging stream is fetched
    private val refreshSignal = MutableSharedFlow<Unit>()
    /**
     * onStart emits once so the first collector gets a page stream without waiting for a refresh.
     * flatMapLatest cancels the previous page stream whenever a new signal arrives. cachedIn keeps
     * the loaded pages in viewModelScope so a recollecting UI does not reload them.
     */
    val pagingDataFlow: Flow<PagingData<BalanceItemModel>> = refreshSignal
        .onStart {
            emit(Unit)
        }
        .flatMapLatest {
            setUpBalanceHistoryPagingStream()
        }
        .cachedIn(viewModelScope)

    /**
     * The initial state uses the ISO calendar; here it is replaced by the calendar type of the
     * stored region, and the CPF config request is started.
     */
    init {
        getCpfConfig()
        updateState { withCalendarType() }
    }

    private fun State.withCalendarType(): State {
        return copy(
            dateFilterUiState = dateFilterUiState.copy(
                calendarType = RegionConfiguration.fromCode(preference.region).calendarType()
            )
        )
    }

    /**
     * The filter starts on the one-month preset. The custom range is seeded from the custom
     * preset, which starts at the start of the day one month before today (UTC) and ends at today
     * 23:59:59.999 UTC. The UTC fallbacks are used only if no custom entry exists.
     */
    override fun initializeState(): State {
        // the ids are assigned here too, before the date and sub type lists are built
        WALLET_DATE_TYPE_ONE_WEEK_ID = "WALLET_DATE_TYPE_ONE_WEEK_ID"
        WALLET_DATE_TYPE_ONE_MONTH_ID = "WALLET_DATE_TYPE_ONE_MONTH_ID"
        WALLET_DATE_TYPE_THREE_MONTHS_ID = "WALLET_DATE_TYPE_THREE_MONTHS_ID"
        WALLET_DATE_TYPE_CUSTOM_ID = "WALLET_DATE_TYPE_CUSTOM_ID"
        WALLET_SUB_TYPE_ALL_ID = "WALLET_SUB_TYPE_ALL_ID"
        WALLET_SUB_TYPE_RECEIVED_ID = "WALLET_SUB_TYPE_RECEIVED_ID"
        WALLET_SUB_TYPE_SENT_ID = "WALLET_SUB_TYPE_SENT_ID"
        WALLET_SUB_TYPE_EARNED_ID = "WALLET_SUB_TYPE_EARNED_ID"

        // Built before the default id is chosen, so the custom entry's dates are available to seed
        // customStartDate and customEndDate.
        val availableDateTypeList = buildDateTypeList()
        val selectedDateType = availableDateTypeList.firstOrNull { it.id == WALLET_DATE_TYPE_CUSTOM_ID }

        val defaultDateTypeId = WALLET_DATE_TYPE_ONE_MONTH_ID
        val customStartDate = selectedDateType?.startDate
            ?: DateTime.now().withZone(DateTimeZone.UTC).withTimeAtStartOfDay()
        val customEndDate = selectedDateType?.endDate
            ?: DateTime.now().withZone(DateTimeZone.UTC).withTime(23, 59, 59, 999)
        val availableSubTypeList = listOf(
            DateFilterState.SubTypeData(
                id = WALLET_SUB_TYPE_ALL_ID
            ),
            DateFilterState.SubTypeData(
                id = WALLET_SUB_TYPE_RECEIVED_ID
            ),
            DateFilterState.SubTypeData(
                id = WALLET_SUB_TYPE_SENT_ID
            ),
            DateFilterState.SubTypeData(
                id = WALLET_SUB_TYPE_EARNED_ID
            )
        )
        val defaultSubTypeId = WALLET_SUB_TYPE_ALL_ID
        // Every dialog and sheet slot starts with null content; onUnhandledAction fills a slot
        // when the matching action arrives.
        return State(
            false,
            slidePanelUiState = SlidePanelUiState.initial,
            dateFilterUiState = DateFilterState(
                isVisible = false,
                calendarType = CalendarType.ISO,
                dateTypeList = availableDateTypeList,
                defaultDateTypeId = defaultDateTypeId,
                selectedDateTypeId = defaultDateTypeId,
                customStartDate = customStartDate,
                customEndDate = customEndDate,
                subTypeList = availableSubTypeList,
                defaultSubTypeId = defaultSubTypeId,
                selectedSubTypeId = defaultSubTypeId
            ),
            underReviewBottomSheetState = State.ComposableState(null),
            availableWithdrawalBottomSheetState = State.ComposableState(null),
            tadaBalanceBottomSheetState = State.ComposableState(null),
            topUpBlockedDialogState = State.ComposableState(null),
            topUpDisabledBottomSheetState = State.ComposableState(null),
            updateBankingDetailsDialogState = State.ComposableState(null),
            needAdminApprovalDialogState = State.ComposableState(null),
            cashOutLimitCountOverDialogState = State.ComposableState(null),
            cashOutMaintenanceDialogState = State.ComposableState(null),
            cashOutConfirmDialogState = State.ComposableState(null),
            irasTooltipDialogState = State.ComposableState(null),
            irasDisclaimerDialogState = State.ComposableState(null),
            irasStartPrefillingDialogState = State.ComposableState(null),
            monthlyDateFilterBottomModalState = State.ComposableState(null),
            cpfConfigState = CpfConfigState.initial
        )
    }

    /**
     * Presets are always relative to the moment of the call, in UTC, and all four end at today
     * 23:59:59.999. Joda's minusMonths clamps to the last valid day, so on the 31st a one-month
     * start in a 30-day month lands on the 30th. The three fixed presets pass their start through
     * getFirstDateOfDay; the custom entry keeps the raw start of day.
     */
    private fun buildDateTypeList(): List<DateFilterState.DateTypeData> {
        val dateTimeNow = DateTime.now().withZone(DateTimeZone.UTC)
        val todayStartDay = dateTimeNow.withTimeAtStartOfDay()
        val todayEndDate = dateTimeNow.withTime(23, 59, 59, 999)
        return listOf(
            DateFilterState.DateTypeData(
                id = WALLET_DATE_TYPE_ONE_WEEK_ID,
                startDate = todayStartDay.minusWeeks(1).getFirstDateOfDay(),
                endDate = todayEndDate
            ),
            DateFilterState.DateTypeData(
                id = WALLET_DATE_TYPE_ONE_MONTH_ID,
                startDate = todayStartDay.minusMonths(1).getFirstDateOfDay(),
                endDate = todayEndDate
            ),
            DateFilterState.DateTypeData(
                id = WALLET_DATE_TYPE_THREE_MONTHS_ID,
                startDate = todayStartDay.minusMonths(3).getFirstDateOfDay(),
                endDate = todayEndDate
            ),
            DateFilterState.DateTypeData(
                id = WALLET_DATE_TYPE_CUSTOM_ID,
                startDate = todayStartDay.minusMonths(1),
                endDate = todayEndDate,
                isCustom = true
            )
        )
    }

    /**
     * Only the two refresh actions cause a fetch; the filter actions just edit dateFilterUiState,
     * so a new filter takes effect after OnApplyHistoryFilter.
     */
    override fun handleActions(action: BalanceHistoryAction) {
        when (action) {
            is BalanceHistoryAction.OnPanelSlide -> {
                val offset = action.slideOffset
                onSlideOffsetChanged(offset)
            }

            is BalanceHistoryAction.OnPanelStateChanged -> {
                onPanelStateChanged(action.newPanelState)
            }

            is BalanceHistoryAction.OnBackPressed -> {
                // The effect chosen depends on whether the panel is currently expanded; see
                // resolvePanelToggleEffect.
                emitPanelToggleEffect()
            }

            is BalanceHistoryAction.OnDateFilterClicked -> {
                updateState { withDateFilterLoading() }
            }

            is BalanceHistoryAction.OnDateFilterDismissClicked -> {
                updateState { withDateFilterIdle() }
            }

            is BalanceHistoryAction.OnDateFilterCustomStartDateSelected -> {
                updateState { withDateRange(action) }
            }

            is BalanceHistoryAction.OnDateFilterCustomEndDateSelected -> {
                updateState { withSelectedDate(action) }
            }

            is BalanceHistoryAction.OnUpdateDateFilterState -> {
                // The whole filter state is taken from the action, but the preset list is rebuilt
                // so the preset dates are relative to now rather than to when the UI built its
                // copy.
                updateState { withDateTypeList(action) }
            }

            is BalanceHistoryAction.OnApplyHistoryFilter -> {
                getBalanceHistoryList()
            }

            is BalanceHistoryAction.OnResume -> {
                getBalanceHistoryList()
            }

            is BalanceHistoryAction.OnBalanceHistoryItemClick -> {
                openBalanceDetail(action.balanceItem)
            }
        }
    }

    /**
     * Each branch copies the action's content into one ComposableState slot and leaves all other
     * slots unchanged. Any action not listed here leaves the state as it is.
     */
    override fun onUnhandledAction(action: UiAction) {
        when (action) {
            is UnderReviewBottomModal -> {
                updateState { withUnderReviewSheet(action) }
            }

            is ShowAvailableForWithdrawalInHoursBottomModal -> {
                updateState { withAvailableWithdrawalSheet(action) }
            }

            is ShowTadaBalanceBottomModal -> {
                updateState { withTadaBalanceSheet(action) }
            }

            is ShowTopUpBlockedDialog -> {
                updateState { copy(topUpBlockedDialogState = topUpBlockedDialogState.copy(content = action.dialogContent)) }
            }

            is ShowTopUpDisabledBottomModal -> {
                updateState { copy(topUpDisabledBottomSheetState = topUpDisabledBottomSheetState.copy(content = action.bottomSheetContent)) }
            }

            is ShowUpdateBankingDetailsDialog -> {
                updateState { copy(updateBankingDetailsDialogState = updateBankingDetailsDialogState.copy(content = action.dialogContent)) }
            }

            is ShowNeedAdminApprovalDialog -> {
                updateState { copy(needAdminApprovalDialogState = needAdminApprovalDialogState.copy(content = action.dialogContent)) }
            }

            is ShowCashOutLimitCountOverDialog -> {
                updateState { copy(cashOutLimitCountOverDialogState = cashOutLimitCountOverDialogState.copy(content = action.dialogContent)) }
            }

            is ShowCashOutMaintenanceDialog -> {
                updateState { copy(cashOutMaintenanceDialogState = cashOutMaintenanceDialogState.copy(content = action.dialogContent)) }
            }

            is ShowCashOutConfirmDialog -> {
                updateState { copy(cashOutConfirmDialogState = cashOutConfirmDialogState.copy(content = action.dialogContent)) }
            }

            is ShowIrasTooltipDialog -> {
                updateState { copy(irasTooltipDialogState = irasTooltipDialogState.copy(content = action.dialogContent)) }
            }

            is ShowIrasDisclaimerDialog -> {
                updateState { copy(irasDisclaimerDialogState = irasDisclaimerDialogState.copy(content = action.dialogContent)) }
            }

            is ShowIrasStartPrefillingDialog -> {
                updateState { copy(irasStartPrefillingDialogState = irasStartPrefillingDialogState.copy(content = action.dialogContent)) }
            }

            is ShowMonthlyDateFilterSheet -> {
                updateState { copy(monthlyDateFilterBottomModalState = monthlyDateFilterBottomModalState.copy(content = action.bottomSheetContent)) }
            }

            else -> {} // Ignore other actions
        }
    }

    /**
     * The cast relies on the caller's when branch having matched UnderReviewBottomModal; a
     * different action type would throw ClassCastException.
     */
    private fun State.withUnderReviewSheet(action: UiAction): State {
        return copy(underReviewBottomSheetState = underReviewBottomSheetState.copy(content = (action as UnderReviewBottomModal).bottomSheetContent))
    }

    private fun State.withAvailableWithdrawalSheet(action: UiAction): State {
        return copy(availableWithdrawalBottomSheetState = availableWithdrawalBottomSheetState.copy(content = (action as ShowAvailableForWithdrawalInHoursBottomModal).bottomSheetContent))
    }

    private fun State.withTadaBalanceSheet(action: UiAction): State {
        return copy(tadaBalanceBottomSheetState = tadaBalanceBottomSheetState.copy(content = (action as ShowTadaBalanceBottomModal).bottomSheetContent))
    }

    /**
     * The threshold is strict: an offset of 0.5 gives ToCollapse, while exactly 0.4 or less gives
     * ToExpand.
     */
    private fun onSlideOffsetChanged(slideOffset: Float) {
        val forceToCollapse = slideOffset > 0.4f
        updateState { withPanelExpandedFlag(forceToCollapse) }
    }

    private fun State.withPanelExpandedFlag(forceToCollapse: Boolean): State {
        return copy(
            slidePanelUiState = slidePanelUiState.copy(
                applyUiType = if (forceToCollapse) SlidePanelUiState.ApplyUiType.ToCollapse else SlidePanelUiState.ApplyUiType.ToExpand
            )
        )
    }

    private fun onPanelStateChanged(newPanelState: SlidingUpPanelLayout.PanelState) {
        updateState { withPanelState(newPanelState) }
    }

    private fun State.withPanelState(panelState: SlidingUpPanelLayout.PanelState): State {
        return copy(
            slidePanelUiState = slidePanelUiState.copy(panelState = panelState)
        )
    }

    private fun emitPanelToggleEffect() {
        sendEffect { resolvePanelToggleEffect() }
    }

    /**
     * Back collapses an expanded panel; in every other panel state, including collapsed, anchored
     * or hidden, it sends Finish.
     */
    private fun resolvePanelToggleEffect(): BalancePanelAction {
        val currentState = state.value
        return if (currentState.slidePanelUiState.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            BalancePanelAction.CollapsePanel
        } else {
            BalancePanelAction.Finish
        }
    }

    private fun openBalanceDetail(balanceItem: BalanceItemModel) {
        // Without a stored region, the Singapore code is passed, the same default the history
        // request uses.
        sendEffect {
            ToBalanceDetail(
                balanceItem,
                preference.region ?: RegionConfiguration.SINGAPORE.code
            )
        }
    }

    /**
     * Only toggles visibility; the selected dates and type are kept, so reopening shows the
     * previous choices.
     */
    private fun State.withDateFilterLoading(): State {
        return copy(dateFilterUiState = dateFilterUiState.copy(isVisible = true))
    }

    private fun State.withDateFilterIdle(): State {
        return copy(dateFilterUiState = dateFilterUiState.copy(isVisible = false))
    }

    /**
     * The new start is converted to the device's default zone. If it is after the current end, the
     * end moves to the new start, so picking a start past the end never leaves an inverted range.
     * An earlier start leaves the end untouched.
     */
    private fun State.withDateRange(action: BalanceHistoryAction): State {
        return copy(
            dateFilterUiState = dateFilterUiState.copy(
                customStartDate = (action as BalanceHistoryAction.OnDateFilterCustomStartDateSelected).dateTime.withZone(
                    DateTimeZone.getDefault()
                ),
                customEndDate = if (action.dateTime.isAfter(dateFilterUiState.customEndDate)) {
                    action.dateTime
                } else {
                    dateFilterUiState.customEndDate
                }
            )
        )
    }

    /**
     * Only the end date changes; the start is left as it was.
     */
    private fun State.withSelectedDate(action: BalanceHistoryAction): State {
        return copy(
            dateFilterUiState = dateFilterUiState.copy(
                customEndDate = (action as BalanceHistoryAction.OnDateFilterCustomEndDateSelected).dateTime.withZone(
                    DateTimeZone.getDefault()
                )
            )
        )
    }

    private fun State.withDateTypeList(action: BalanceHistoryAction): State {
        return copy(
            dateFilterUiState = (action as BalanceHistoryAction.OnUpdateDateFilterState).state.copy(
                dateTypeList = buildDateTypeList()
            )
        )
    }

    /**
     * refreshSignal has no replay and no buffer, so if nothing is collecting pagingDataFlow when
     * this runs, the signal is dropped and no fetch happens.
     */
    private fun getBalanceHistoryList() {
        viewModelScope.launch {
            refreshSignal.emit(Unit)
        }
    }

    /**
     * setup of the infinite scroll data stream is done here
     */
    private suspend fun setUpBalanceHistoryPagingStream(): Flow<PagingData<BalanceItemModel>> {
        // The state is read when flatMapLatest calls this function, not when the refresh was
        // requested, so any filter update must already be in state before the signal is emitted.
        val dateFilterUiState = state.value.dateFilterUiState
        // An unknown selected id falls back to the first preset, the one-week range. first() needs
        // a non-empty list, and buildDateTypeList always supplies four entries.
        val selectedDateType = dateFilterUiState.dateTypeList.firstOrNull { it.id == dateFilterUiState.selectedDateTypeId }
            ?: dateFilterUiState.dateTypeList.first()

        // ALL and any unrecognised id both map to null, which leaves the type out of the request.
        // Each other sub type maps to one fixed type value.
        val walletTxType = when (dateFilterUiState.selectedSubTypeId) {
            WALLET_SUB_TYPE_ALL_ID -> null
            WALLET_SUB_TYPE_EARNED_ID -> 10
            WALLET_SUB_TYPE_RECEIVED_ID -> 20
            WALLET_SUB_TYPE_SENT_ID -> 30
            else -> null
        }

        // Only the custom preset uses the dates the user picked; a fixed preset uses its own dates
        // and ignores any custom values still in state.
        val startDate = if (selectedDateType.isCustom) {
            dateFilterUiState.customStartDate
        } else {
            selectedDateType.startDate
        }
        val endDate = if (selectedDateType.isCustom) {
            dateFilterUiState.customEndDate
        } else {
            selectedDateType.endDate
        }
        // The start and end are sent as Joda's ISO-8601 strings, including their zone offsets: UTC
        // for presets, and the device zone for dates picked by the user. Each page requests 20
        // items.
        val region = preference.region ?: RegionConfiguration.SINGAPORE.code
        val deferredResponse = balanceHistoryPagingUseCase(
            GetBalanceHistoryUseCase.Param(
                region = region,
                type = walletTxType,
                start = startDate.toString(),
                end = endDate.toString(),
                limit = 20
            )
        )

        // On success, each item in each page is mapped to a BalanceItemModel with the localized
        // date and price formatters. Any other result becomes an empty PagingData, so a failed
        // request shows as an empty history rather than an error.
        return when (deferredResponse) {
            is Resource.ResourceSuccess -> {
                deferredResponse.dataModel.map { pagingData ->
                    pagingData.map { balanceItem ->
                        balanceItem.toBalanceItemModel(dateTimeLocalizeFormatter, priceFormatter)
                    }
                }
            }

            else -> {
                flowOf(PagingData.empty())
            }
        }
    }

    /**
     * Only a success with non-null data updates the state. A failure or null data leaves
     * cpfConfigState at its initial value.
     */
    private fun getCpfConfig() {
        launchWithLoading {
            val response = getCpfConfigUseCase(Unit)
            if (response is Resource.ResourceSuccess) {
                response.dataModel?.let { cpfConfigModel ->
                    updateState {
                        withCpfConfig(cpfConfigModel)
                    }
                }
            }
        }
    }

    private fun State.withCpfConfig(config: CpfConfigDomainModel): State {
        // Joda's DateTime(Object) throws IllegalArgumentException for a value it cannot parse.
        // That case becomes null, so the CPF monthly info has no minimum date and the rest of the
        // config is still applied.
        val cpfMonthlyInfoMinDate = try {
            DateTime(config.showCpfMonthlyInfoFrom)
        } catch (e: IllegalArgumentException) {
            null
        }
        return copy(
            cpfConfigState = cpfConfigState.copy(
                cpfMonthlyInfoMinDate = cpfMonthlyInfoMinDate,
                isCpfEnabled = config.isEnableNow
            )
        )
    }
}
