/*
 * Shows one month of CPF earnings: it keeps the selected month in state, loads that month's data
 * through a use case, turns the result into formatted display states, and turns taps into one-off
 * navigation effects. Every action enters through handleActions. Any change of month goes through
 * updateSearchDateAndGetMonthlyInfo, which first writes the new search date and then fetches. On
 * success, applyMonthlyInfo passes the result to four updaters, and each one replaces only its own
 * part of the state through copy inside updateState.
 */
package app.cpf.netearning

import androidx.lifecycle.viewModelScope
import app.bank.display.calendarType
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.cpf.domain.CpfAmountDetailDomainModel
import app.cpf.domain.CpfConfigDomainModel
import app.cpf.domain.CpfMonthlyInfoDomainModel
import app.cpf.domain.CpfTierInfoDomainModel
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models.Currency
import app.mvi.BaseMviViewModel
import balance.usecase.GetCpfConfigUseCase
import balance.usecase.GetCpfMonthlyInfoUseCase
import io.cyvenor.tada.driver.ui.faqscreen.FaqType
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Money is formatted through priceFormatter, and the filter sheet's calendar type comes from the
 * region of driverRepository.
 */
class MyCPFViewModel(
    private val monthlyInfoUseCase: GetCpfMonthlyInfoUseCase,
    private val cpfConfigUseCase: GetCpfConfigUseCase,
    private val priceFormatter: PriceFormatter,
    private val driverRepository: DriverRepositoryImpl,
    val dateTimeLocalizeFormatter: LocalizedStringFormatter,
) : BaseMviViewModel<MonthlyEarningsState, MonthlyEarningsAction, MonthlyEarningsNavigation>(
    MonthlyEarningsAction::class
) {

    /**
     * Loads data for the search date held in the initial state, so the screen gets content without
     * waiting for a first action.
     */
    init {
        updateSearchDateAndGetMonthlyInfo(searchDate = state.value.datePickerState.searchDate)
    }

    /**
     * Clears only the bottom-sheet flag. It runs both when the sheet is closed and before a chosen
     * filter date is applied.
     */
    private fun resetState() {
        updateState {
            copy(
                showMonthlyDateFilterBottomModal = false,
            )
        }
    }

    private fun showTransactionDetail(transactionId: String?) {
        // A null transaction id sends no effect, so the tap does nothing.
        transactionId?.let { tranId ->
            sendEffect {
                ToBalanceDetailActivity(transactionId = tranId)
            }
        }
    }

    /**
     * Each of the three FAQ helpers opens the same FAQ screen with its own category: guideline for
     * help, reserves and net earnings for the tooltips.
     */
    private fun showFirstOptionScreen() {
        sendEffect {
            ToCpfFaqScreen(
                cpfFaqType = FaqType.FaqCategory.CpfGuideline
            )
        }
    }

    private fun showSecondOptionScreen() {
        sendEffect {
            ToCpfFaqScreen(
                cpfFaqType = FaqType.FaqCategory.CpfReserves
            )
        }
    }

    /**
     * The CPF config is fetched on every tap. The export screen opens even if that fetch fails,
     * with the current search date and a null lastFinalizedMonth.
     */
    private fun navigateExportEarningScreen() {
        viewModelScope.launch {
            val cpfConfig = cpfConfigUseCase(parameters = Unit)
            val cpfConfigInfo: CpfConfigDomainModel? =
                (cpfConfig as? Resource.ResourceSuccess<CpfConfigDomainModel>)?.dataModel
            sendEffect {
                ToExportEarningsActivity(
                    applyDate = state.value.datePickerState.searchDate,
                    lastFinalizedMonth = cpfConfigInfo?.lastFinalizedMonth
                )
            }
        }
    }

    private fun showThirdOptionScreen() {
        sendEffect {
            ToCpfFaqScreen(
                cpfFaqType = FaqType.FaqCategory.NetEarnings
            )
        }
    }

    /**
     * The flag is raised before the effect is sent. The sheet opens on the month already shown and
     * is bounded by the stored minDate.
     */
    private fun refreshCpfSummary() {
        updateState {
            copy(showMonthlyDateFilterBottomModal = true)
        }
        sendEffect {
            MonthlyEarningsNavigation.ShowMonthlyDateFilterBottomModal(
                monthlyDateFilterBottomModalState = MonthlyDateFilterBottomModalState(
                    initialDate = state.value.datePickerState.searchDate,
                    minDate = state.value.datePickerState.minDate,
                    calendarType = driverRepository.region.calendarType(),
                )
            )
        }
    }

    /**
     * Every amount is formatted with the response-level currency. Each detail's currency field is
     * taken from that detail itself.
     */
    private fun updateCpfSummary(
        totalCpfContribution: CpfAmountDetailDomainModel,
        totalReserves: CpfAmountDetailDomainModel,
        refundOfReserves: CpfAmountDetailDomainModel,
        currency: String,
        cpfPayoutTransactionId: String?,
    ) {
        val currencyModel = Currency.fromName(currency)
        // searchDate is whatever state holds when the result arrives. The new month was already
        // written before the fetch began.
        updateState {
            copy(
                cpfContributionState = CpfContributionState(
                    totalCpfContributionAmount = priceFormatter.applyCurrencyFormat(
                        price = totalCpfContribution.amount,
                        currency = currencyModel
                    ),
                    totalReserves = CpfAmountDetailState(
                        amount = priceFormatter.applyCurrencyFormat(
                            price = totalReserves.amount,
                            currency = currencyModel
                        ),
                        currency = Currency.fromName(totalReserves.currency),
                        formula = totalReserves.formula,
                        calculation = totalReserves.calculation
                    ),
                    refundOfReserves = CpfAmountDetailState(
                        amount = priceFormatter.applyCurrencyFormat(
                            price = refundOfReserves.amount,
                            currency = currencyModel
                        ),
                        currency = Currency.fromName(refundOfReserves.currency),
                        formula = refundOfReserves.formula,
                        calculation = refundOfReserves.calculation
                    ),
                    currency = currencyModel,
                    cpfPayoutTransactionId = cpfPayoutTransactionId,
                    searchDate = state.value.datePickerState.searchDate
                )
            )
        }
    }

    /**
     * A null minDate is stored as given. refreshCpfSummary reads it back when it opens the filter
     * sheet.
     */
    private fun updateMinDate(minDate: DateTime?) {
        updateState {
            copy(datePickerState = datePickerState.copy(_minDate = minDate))
        }
    }

    /**
     * Tier bounds are cut to whole numbers with toInt, so 2500.75 is shown as "2500". A null upper
     * bound stays null.
     */
    private fun updateTierInfo(
        cpfOptInType: Int,
        totalNetEarningAppliedFedr: Double,
        currency: String,
        tierInfo: CpfTierInfoDomainModel,
        totalCpfContribution: CpfAmountDetailDomainModel,
        driverTotalCpfContribution: CpfAmountDetailDomainModel,
        tadaTotalCpfContribution: CpfAmountDetailDomainModel,
    ) {
        val currencyModel = Currency.fromName(currency)
        // optInStatus is mapped from the same int through OptInStatus.fromValue, just as
        // updateOptInType does.
        updateState {
            copy(
                netEarningContentState = NetEarningContentState(
                    totalNetEarningAppliedFedr = priceFormatter.applyCurrencyFormat(
                        price = totalNetEarningAppliedFedr,
                        currency = currencyModel
                    ),
                    currency = currencyModel,
                    tierInfo = CpfTierInfoState(
                        currentTier = tierInfo.currentTier,
                        lastTier = tierInfo.lastTier,
                        tiers = tierInfo.tiers.map { tier ->
                            TierInfoState(
                                tier = tier.tier,
                                lowerBoundNetEarning = tier.lowerBoundNetEarning.toInt().toString(),
                                upperBoundNetEarning = tier.upperBoundNetEarning?.toInt()?.toString(),
                                isLastTier = tier.isLastTier,
                            )
                        },
                    ),
                    totalCpfContribution = CpfAmountDetailState(
                        amount = priceFormatter.applyCurrencyFormat(
                            price = totalCpfContribution.amount,
                            currency = currencyModel
                        ),
                        currency = Currency.fromName(totalCpfContribution.currency),
                        formula = totalCpfContribution.formula,
                        calculation = totalCpfContribution.calculation
                    ),
                    driverTotalCpfContribution = CpfAmountDetailState(
                        amount = priceFormatter.applyCurrencyFormat(
                            price = driverTotalCpfContribution.amount,
                            currency = currencyModel
                        ),
                        currency = Currency.fromName(driverTotalCpfContribution.currency),
                        formula = driverTotalCpfContribution.formula,
                        calculation = driverTotalCpfContribution.calculation
                    ),
                    tadaTotalCpfContribution = CpfAmountDetailState(
                        amount = priceFormatter.applyCurrencyFormat(
                            price = tadaTotalCpfContribution.amount,
                            currency = currencyModel
                        ),
                        currency = Currency.fromName(tadaTotalCpfContribution.currency),
                        formula = tadaTotalCpfContribution.formula,
                        calculation = tadaTotalCpfContribution.calculation
                    ),
                    optInStatus = OptInStatus.fromValue(value = cpfOptInType)
                )
            )
        }
    }

    /**
     * Stores the opt-in status and the age group as one item state, replacing the previous one.
     */
    private fun updateOptInType(optInType: Int, ageGroup: String) {
        updateState {
            copy(optInStatusItemState = OptInStatusItemState(
                optInStatus = OptInStatus.fromValue(optInType),
                ageGroup = ageGroup
            ))
        }
    }

    /**
     * The month type depends on the stored search date compared with the device clock. If both
     * year and month match today, CurrentMonth wins even when isFinalized is true. Any other
     * month, earlier or later, is finalized or pending by the flag alone.
     */
    private fun updateFinalizedStatus(searchYear: Int, searchMonth: Int, isFinalized: Boolean) {
        val selectedDate = state.value.datePickerState.searchDate
        // Joda's DateTime.now uses the default time zone, so near midnight at a month boundary the
        // result follows the device's zone.
        val now: DateTime = DateTime.now()
        val monthType = when {
            selectedDate.year == now.year && selectedDate.monthOfYear == now.monthOfYear -> {
                CpfMonthStatus.CurrentMonth
            }

            isFinalized -> CpfMonthStatus.PreviousMonthFinalized
            else -> CpfMonthStatus.PreviousMonthPending
        }
        updateState {
            copy(
                screenDateType = monthType
            )
        }
    }

    /**
     * The date is written to state before the fetch starts, so the UI shows the new month at once.
     */
    private fun updateSearchDateAndGetMonthlyInfo(searchDate: DateTime) {
        updateState {
            copy(datePickerState = datePickerState.copy(_searchDate = searchDate))
        }
        // Inside this block, year and monthOfYear come from the new search date. Joda's
        // monthOfYear runs from 1 to 12, matching a calendar month.
        with(state.value.datePickerState.searchDate) {
            launchWithLoading {
                val monthlyInfo = monthlyInfoUseCase.invoke(
                    parameters = GetCpfMonthlyInfoUseCase.Param(
                        year = year,
                        month = monthOfYear
                    )
                )
                // Non-success results are ignored, so the previous month's content stays on
                // screen.
                if (monthlyInfo is Resource.ResourceSuccess) {
                    applyMonthlyInfo(monthlyInfo.dataModel)
                }
            }
        }
    }

    /**
     * Four separate updateState calls run in this order: month status, opt-in, contribution
     * summary, tiers.
     */
    private fun applyMonthlyInfo(monthlyInfo: CpfMonthlyInfoDomainModel) {
        monthlyInfo.apply {
            updateFinalizedStatus(
                searchYear = referenceYear,
                searchMonth = referenceMonth,
                isFinalized = isFinalized
            )
            updateOptInType(optInType = cpfOptInType, ageGroup = ageGroup)
            updateCpfSummary(
                totalCpfContribution = totalCpfContribution,
                totalReserves = totalReserves,
                refundOfReserves = refundOfReserves,
                currency = currency,
                cpfPayoutTransactionId = cpfPayoutTransactionId
            )
            updateTierInfo(
                cpfOptInType = cpfOptInType,
                totalNetEarningAppliedFedr = totalNetEarningAppliedFedr,
                currency = currency,
                tierInfo = tierInfo,
                totalCpfContribution = totalCpfContribution,
                driverTotalCpfContribution = driverTotalCpfContribution,
                tadaTotalCpfContribution = tadaTotalCpfContribution
            )
        }
    }

    /**
     * Used as a when expression, so each branch yields Unit and every action type must be covered.
     */
    override fun handleActions(action: MonthlyEarningsAction) = when (action) {
        is MonthlyEarningsAction.OnFetchCpfMonthlyInfo -> updateSearchDateAndGetMonthlyInfo(
            searchDate = action.searchDate
        )

        is MonthlyEarningsAction.OnSetCpfMonthlyInfoMinDate -> updateMinDate(minDate = action.minDate)
        // Opens the month filter sheet through refreshCpfSummary.
        MonthlyEarningsAction.OnClickFilterButton -> refreshCpfSummary()
        is MonthlyEarningsAction.OnApplyFilter -> {
            // The sheet flag is cleared before the new month is fetched.
            resetState()
            updateSearchDateAndGetMonthlyInfo(searchDate = action.applyDate)
        }

        MonthlyEarningsAction.OnCloseMonthlyDateFilterBottomModal -> resetState()
        // Joda's minusMonths clamps the day, so March 31 becomes the last day of February. Only
        // year and month reach the fetch.
        MonthlyEarningsAction.OnClickPreviousMonthArrowButton -> updateSearchDateAndGetMonthlyInfo(
            searchDate = state.value.datePickerState.searchDate.minusMonths(1)
        )

        // Nothing here stops a later month from being requested. That month is then classified by
        // updateFinalizedStatus.
        MonthlyEarningsAction.OnClickNextMonthArrowButton -> updateSearchDateAndGetMonthlyInfo(
            searchDate = state.value.datePickerState.searchDate.plusMonths(1)
        )

        MonthlyEarningsAction.OnClickCpfHelpButton -> showFirstOptionScreen()
        MonthlyEarningsAction.OnClickReservesTooltipButton -> showSecondOptionScreen()
        // A tap on monthly earnings leads to the export flow through navigateExportEarningScreen.
        MonthlyEarningsAction.OnClickMonthlyEarnings -> navigateExportEarningScreen()
        is MonthlyEarningsAction.OnClickRefuned -> showTransactionDetail(transactionId = action.transactionId)
        MonthlyEarningsAction.OnClickNetEarningsTooltipButton -> showThirdOptionScreen()
        is ShowMonthlyDateFilterSheet -> {
        }
    }

    /**
     * Both content states stay null until the first successful fetch, and screenDateType starts as
     * CurrentMonth.
     */
    override fun initializeState() = MonthlyEarningsState(
        showMonthlyDateFilterBottomModal = false,
        datePickerState = DatePickerState.initial,
        screenDateType = CpfMonthStatus.CurrentMonth,
        optInStatusItemState = OptInStatusItemState.initial,
        cpfContributionState = null,
        netEarningContentState = null,
        loading = false,
    )
}
