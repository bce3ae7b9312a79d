/*
 * Builds the Thailand wallet screen state from a single wallet-info snapshot passed in at
 * construction. Top-up state, the bank-profile mapping, the cash-out layout, the total and
 * withdrawal states and the cash-out confirmation dialog are computed here from `balanceMe` and
 * `regionModel`. Most other screen actions are forwarded to a shared `CommonWalletActor` built
 * from the same snapshot and dependencies. Each top-up query checks maintenance first and calls
 * the top-up use case only when that check does not fail. Cash-out runs in two steps:
 * `confirmCashOut` only builds the confirmation dialog, and `onCashOutConfirmed` hands the
 * transfer to the shared actor.
 */
package app.wallet

import android.text.SpannableString
import app.balance2.AvailableWithdrawalBottomModalState
import app.balance2.BalanceInformationState
import app.balance2.BankCodeProvider
import app.balance2.CashOutConfirmDialogState
import app.balance2.ThBank
import app.balance2.TopUpState
import app.balance2.WalletContactInfo
import app.balance2.WalletSideEffect
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.bank.model.ThaiBank
import app.compose.util.PriceFormatter
import app.driver.api.Resource.ResourceError
import app.driver.api.Resource.ResourceLoading
import app.driver.api.Resource.ResourceSuccess
import app.models.Currency
import app.models.DeliveryType
import app.ui.applyBold
import app.ui.color
import app.ui.toCurrency
import balance.usecase.CheckCashOutMaintenanceUseCase
import balance.usecase.CheckTopUpMaintenanceUseCase
import balance.usecase.GetWalletInfoUseCase
import balance.usecase.TopUpWalletUseCase
import driver.usecase.WalletTransferUseCase
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.toTotalBalance
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.wallet.BlockedWalletLayout
import io.cyvenor.tada.driver.ui.wallet.CashOutLayout
import io.cyvenor.tada.driver.ui.wallet.IrasOptInState
import io.cyvenor.tada.driver.ui.wallet.IrasState
import io.cyvenor.tada.driver.ui.wallet.LiabilityLayout
import io.cyvenor.tada.driver.ui.wallet.LoanLayout
import io.cyvenor.tada.driver.ui.wallet.PinInfoLayout
import io.cyvenor.tada.driver.ui.wallet.SideMenuButton
import io.cyvenor.tada.driver.ui.wallet.TadaBalanceState
import io.cyvenor.tada.driver.ui.wallet.TopUpTadaBalanceUiState
import io.cyvenor.tada.driver.ui.wallet.WalletAttribute
import io.cyvenor.tada.driver.ui.wallet.WalletEvent

/**
 * `walletInfo` is a `val` read by every computing method, so the results reflect the snapshot
 * given at construction. Newer wallet data needs a new instance.
 */
class ThaiWalletProcessor(
    private val walletInfo: GetWalletInfoUseCase.ResultModel,
    private val requestTransferUseCase: WalletTransferUseCase,
    private val getTopUpWalletUseCase: TopUpWalletUseCase,
    private val checkTopUpMaintenanceUseCase: CheckTopUpMaintenanceUseCase,
    private val checkCashOutMaintenanceUseCase: CheckCashOutMaintenanceUseCase,
    private val resourceProvider: AppResources,
    private val preference: PreferenceStore,
    private val priceFormatter: PriceFormatter
) : CashOutViewModel {

    /**
     * Gets the same snapshot, transfer use case and formatters as this class, so delegated results
     * agree with the ones computed here. The two top-up use cases are not passed in; top-up is
     * handled only in this class.
     */
    private val innerProcessor = CommonWalletActor(
        walletInfo,
        requestTransferUseCase,
        checkCashOutMaintenanceUseCase,
        resourceProvider,
        preference,
        priceFormatter
    )

    /**
     * Used only by `getCashOutLayout`, which passes it the snapshot's `regionModel` to build the
     * cash-out item list.
     */
    private val listFactory: WalletItemFactory = CashOutListProvider(
        walletInfo, resourceProvider, priceFormatter
    )

    /**
     * A maintenance error for the CITI bank returns Maintenance at once, and the top-up use case
     * is never called. Otherwise the top-up result is mapped as follows: error code
     * "top_up_unavailable" gives Unavailable, any other error gives Error, loading gives Empty,
     * and success gives the account details with the region fixed to Thailand. A null error
     * message becomes an empty string.
     */
    override suspend fun getTopUpNavigationType(): TadaBalanceState {
        val maintenanceResult =
            checkTopUpMaintenanceUseCase(CheckTopUpMaintenanceUseCase.Param(ThaiBank.CITI))
        if (maintenanceResult is ResourceError) {
            return TadaBalanceState.Maintenance(message = maintenanceResult.errorModel?.message.orEmpty())
        }
        val topUpModel =
            getTopUpWalletUseCase(TopUpWalletUseCase.Param(RegionConfiguration.THAILAND))
        return when (topUpModel) {
            is ResourceError -> if (topUpModel.errorModel?.code == "top_up_unavailable") {
                TadaBalanceState.Unavailable(topUpModel.errorModel.message.orEmpty())
            } else {
                TadaBalanceState.Error(topUpModel.errorModel?.message.orEmpty())
            }

            is ResourceLoading -> TadaBalanceState.Empty
            is ResourceSuccess -> with(topUpModel.dataModel) {
                TadaBalanceState.TadaBalance(
                    TopUpTadaBalanceUiState(
                        accountName = accountName,
                        accountNumber = accountNumber,
                        bankName = bankName,
                        region = RegionConfiguration.THAILAND,
                        isVisible = true,
                        showRestrictHourText = true
                    )
                )
            }
        }
    }

    /**
     * Uses the same maintenance-then-top-up sequence as `getTopUpNavigationType`, but maps to
     * `TopUpState`: loading gives None and unrecognised errors give UndefinedError. Changes to one
     * mapping usually need the same change in the other.
     */
    override suspend fun getTopUpActionType(): TopUpState {
        val maintenanceResult =
            checkTopUpMaintenanceUseCase(CheckTopUpMaintenanceUseCase.Param(ThaiBank.CITI))
        if (maintenanceResult is ResourceError) {
            return TopUpState.Maintenance(maintenanceResult.errorModel?.message.orEmpty())
        }
        val topUpModel =
            getTopUpWalletUseCase(TopUpWalletUseCase.Param(RegionConfiguration.THAILAND))
        return when (topUpModel) {
            is ResourceError -> if (topUpModel.errorModel?.code == "top_up_unavailable") {
                TopUpState.Unavailable(topUpModel.errorModel.message.orEmpty())
            } else {
                TopUpState.UndefinedError(topUpModel.errorModel?.message.orEmpty())
            }

            is ResourceLoading -> TopUpState.None
            is ResourceSuccess -> with(topUpModel.dataModel) {
                TopUpState.TadaBalance(
                    TopUpTadaBalanceUiState(
                        accountName = accountName,
                        accountNumber = accountNumber,
                        bankName = bankName,
                        region = RegionConfiguration.THAILAND,
                        isVisible = true,
                        showRestrictHourText = true
                    )
                )
            }
        }
    }

    /**
     * Looks up the bank by `bankInfo.bankName` through `ThaiBank.fromCode`. A missing `bankInfo`
     * or an unrecognised code yields null. The `when` is used as a value with no `else` branch, so
     * it must cover every `ThaiBank` entry; a new entry will not compile until it gets a branch
     * here.
     */
    override fun getBankProfileType(): BankCodeProvider? = ThaiBank.fromCode(walletInfo.balanceMe.bankInfo?.bankName)?.let {
        when (it) {
            ThaiBank.BBL -> ThBank.BBL
            ThaiBank.KTB -> ThBank.KTB
            ThaiBank.BAY -> ThBank.BAY
            ThaiBank.KBANK -> ThBank.KBANK
            ThaiBank.BAAC -> ThBank.BAAC
            ThaiBank.BNPP -> ThBank.BNPP
            ThaiBank.BOC -> ThBank.BOC
            ThaiBank.CIMBT -> ThBank.CIMBT
            ThaiBank.DBBK -> ThBank.DBBK
            ThaiBank.GHB -> ThBank.GHB
            ThaiBank.GSB -> ThBank.GSB
            ThaiBank.HSBC -> ThBank.HSBC
            ThaiBank.ICBCT -> ThBank.ICBCT
            ThaiBank.ISBT -> ThBank.ISBT
            ThaiBank.JPMCB -> ThBank.JPMCB
            ThaiBank.KK -> ThBank.KK
            ThaiBank.LHBANK -> ThBank.LHBANK
            ThaiBank.MEGA -> ThBank.MEGA
            ThaiBank.MIZUHO -> ThBank.MIZUHO
            ThaiBank.SCB -> ThBank.SCB
            ThaiBank.SCBT -> ThBank.SCBT
            ThaiBank.SMBC -> ThBank.SMBC
            ThaiBank.SMTB -> ThBank.SMTB
            ThaiBank.TCRB -> ThBank.TCRB
            ThaiBank.TISCO -> ThBank.TISCO
            ThaiBank.TTB -> ThBank.TTB
            ThaiBank.UOBT -> ThBank.UOBT
            ThaiBank.RBS -> ThBank.RBS
            ThaiBank.ANZ -> ThBank.ANZ
            ThaiBank.BOFA -> ThBank.BOFA
            ThaiBank.CITI -> ThBank.CITI
        }
    }

    /**
     * Like the other delegating methods, it wraps the call in `with(walletInfo)` so the snapshot
     * is an implicit receiver while the shared actor's method runs.
     */
    override fun getBlockedWalletLayout(): BlockedWalletLayout? = with(walletInfo) {
        innerProcessor.getBlockedWalletLayout()
    }

    /**
     * Formats the total balance in bold and shows today's cash-out count against the daily limit,
     * with null counts shown as 0. For example, 2 of a limit of 3 gives "2/3". Disabled text is
     * built only when the available amount is below the policy minimum.
     */
    override fun getCashOutLayout(): CashOutLayout = with(walletInfo) {
        val currency = balanceMe.localCurrency.toCurrency(Currency.THB)
        val totalAmount = balanceMe.toTotalBalance()
        val totalAmountText = SpannableString(priceFormatter.applyPriceFormat(totalAmount, currency, transform = { it.applyBold() }))
        // Only a strictly negative total turns red; zero keeps the default colour, matching the
        // `>= 0` test in `getTotalAmountState`.
        if (totalAmount < 0) {
            totalAmountText.color(resourceProvider, io.cyvenor.tada.core.R.color.red, totalAmountText.toString())
        }
        val cashOutString: String = StringBuilder().apply {
            append(balanceMe.todayCashoutCount ?: 0)
            append("/")
            append(balanceMe.dailyCashoutLimitCount ?: 0)
        }.toString()
        val cashoutAvailableAmount = balanceMe.localCashoutAvailableAmount
        val minAmount = balanceMe.cashOutPolicy.minAmount ?: 0.0
        // Equality counts as enough: 100.0 available against a minimum of 100.0 passes. A null
        // minimum becomes 0.0, so any non-negative available amount passes.
        val isCashoutAvailableAmountMoreThanMinAmount = cashoutAvailableAmount >= minAmount
        val cashOutDisabledText = if (!isCashoutAvailableAmountMoreThanMinAmount) balanceMe.toCashOutDisabledText(true, currency, resourceProvider, priceFormatter) else null

        // `isUnderLimitCount` is a strict comparison. A limit of 3 with 2 used gives true; 3 used
        // gives false. A null limit counts as 0, so it is false for every count.
        CashOutLayout(
            totalAmountText = totalAmountText,
            globalTotalAmountText = null,
            cashOutItemList = listFactory.createList(regionModel),
            topUpIconVisible = true,
            isOverMinAmount = isCashoutAvailableAmountMoreThanMinAmount,
            isUnderLimitCount = (balanceMe.dailyCashoutLimitCount ?: 0) > (balanceMe.todayCashoutCount ?: 0),
            cashOutDisabledText = cashOutDisabledText,
            cashOutCountText = cashOutString,
            cashOutTooltipCount = balanceMe.dailyCashoutLimitCount ?: 0,
            cashOutTooltipVisible = preference.cashOutLimitTooltipVisibility
        )
    }

    override fun getLiabilityLayout(): LiabilityLayout? = with(walletInfo) {
        innerProcessor.getLiabilityLayout()
    }

    override fun getLoanLayout(): LoanLayout? = with(walletInfo) {
        innerProcessor.getLoanLayout()
    }

    override fun getPinInfoLayout(): PinInfoLayout? = with(walletInfo) {
        innerProcessor.getPinInfoLayout()
    }

    override fun getSideMenuButton(): SideMenuButton? = with(walletInfo) {
        innerProcessor.getSideMenuButton()
    }

    /**
     * TH driver doesn't need to have irasState.
     */
    override suspend fun getIrasState(): IrasState {
        // Returns a fixed state without reading `walletInfo` and without suspending.
        return IrasState(false, IrasOptInState.None, RegionConfiguration.THAILAND)
    }

    /**
     * `isAmountPositive` is true for zero as well. The amount is formatted with
     * `applyCurrencyFormat`, whereas `getCashOutLayout` uses `applyPriceFormat` on the same total.
     */
    override fun getTotalAmountState(): BalanceInformationState.TotalAmountState = with(walletInfo) {
        val currency = balanceMe.localCurrency.toCurrency(Currency.THB)
        val totalAmount = balanceMe.toTotalBalance()
        BalanceInformationState.TotalAmountState(
            isAmountPositive = totalAmount >= 0,
            totalAmount = priceFormatter.applyCurrencyFormat(totalAmount, currency),
            localCurrency = currency,
            globalAmountString = null,
            topUpButtonVisible = true
        )
    }

    override fun getTotalReservesState(): BalanceInformationState.TotalReservesState? = with(walletInfo) {
        innerProcessor.getTotalReservesState()
    }

    override fun getUnderReviewState(): BalanceInformationState.UnderReviewState? = with(walletInfo) {
        innerProcessor.getUnderReviewState()
    }

    /**
     * Without bank info on the snapshot, no dialog is built and a reset navigation event is
     * returned. Otherwise the fee is computed from the fee policy. With a threshold of 100 and a
     * fee of 10, an amount of 50 carries a fee of 10 and the cap-failed disclaimer. An amount of
     * 150 carries a fee of 0 and the minimum-amount disclaimer.
     */
    override suspend fun confirmCashOut(
        amount: Double,
        payMethod: DeliveryType?
    ): WalletEvent {
        val bankModulePart = walletInfo.balanceMe.bankInfo ?: return WalletEvent.NavigateReset

        // A missing `regionModel` or region falls back to Thailand. The bank-account row below
        // uses the same fallback.
        val region = walletInfo.regionModel?.region ?: RegionConfiguration.THAILAND
        val cashFeeModel = walletInfo.balanceMe.cashOutPolicy.cashOutFeePolicy
        val currency = cashFeeModel.currency.toCurrency(Currency.THB)
        // A null threshold becomes 0.0, so no amount is below it: the fee is 0 and the
        // minimum-amount disclaimer is shown.
        val restrictedCashAmount =
            cashFeeModel.waiveFromThreshHold ?: 0.0
        // The fee applies only strictly below the threshold; an amount equal to it is fee-free.
        val minWalletRestrictedFee =
            if (amount < restrictedCashAmount) cashFeeModel.feeAmount else 0.0
        val formattedMinWalletFee = priceFormatter
            .applyPriceFormat(minWalletRestrictedFee, currency)
            .toString()
        val formattedWalletMinAmount =
            priceFormatter.applyPriceFormat(restrictedCashAmount, currency)
                .toString()
        val walletDisclaimerText = if (amount < restrictedCashAmount) {
            resourceProvider.getString(
                R.string.tada_balance_min_amount_cap_cashout_failed,
                formattedWalletMinAmount
            )
        } else {
            resourceProvider.getString(
                R.string.tada_balance_minimum_cashout_amount_disclaimer,
                formattedWalletMinAmount
            )
        }

        // Rows whose value is null or blank are dropped. Because of type erasure,
        // `filterIsInstance` checks only that each element is a `Pair`, so it works as a cast to
        // non-null `String` values. That cast holds only because the previous filter already
        // removed the nulls.
        val information =
            listOf(
                WalletAttribute.AccountName to bankModulePart.bankAccountName,
                WalletAttribute.Bank to bankModulePart.bankName,
                WalletAttribute.BankRegionAttribute(
                    walletInfo.regionModel?.region ?: RegionConfiguration.THAILAND
                ) to bankModulePart.bankAccountNumber,
                WalletAttribute.TransactionFee to formattedMinWalletFee
            ).filter { !it.second.isNullOrBlank() }
                .filterIsInstance<Pair<WalletAttribute, String>>()

        // Keeps the raw amount alongside its formatted text. The formatted text uses the fee
        // policy's currency, not the balance's local currency.
        val cashOutConfirmDialogState = CashOutConfirmDialogState(
            originalAmount = amount,
            amountString = priceFormatter.applyPriceFormat(amount, currency).toString(),
            accountInfoList = information,
            guideTextList = listOf(walletDisclaimerText),
            region = region,
            payMethod = payMethod
        )
        // Only opens the dialog; no transfer is requested until `onCashOutConfirmed` is called.
        return WalletEvent.ShowCashOutConfirmDialog(cashOutConfirmDialogState)
    }

    override suspend fun onCashOutButtonClicked(): WalletEvent = with(walletInfo) {
        innerProcessor.onCashOutButtonClicked()
    }

    /**
     * The transfer itself is done by the shared actor, which holds `requestTransferUseCase`.
     */
    override suspend fun onCashOutConfirmed(
        amount: Double,
        payMethod: DeliveryType?
    ) = with(walletInfo) {
        innerProcessor.onCashOutConfirmed(amount, payMethod)
    }

    override fun onLiabilityBreakDownClicked() = with(walletInfo) {
        innerProcessor.onLiabilityBreakDownClicked()
    }

    override fun onLiabilityCashOutPopupConfirmed() = with(walletInfo) {
        innerProcessor.onLiabilityCashOutPopupConfirmed()
    }

    override fun onSideMenuClicked(
        buttonState: SideMenuButton.ButtonState,
        document: DriverDocumentModel?
    ) = with(walletInfo) {
        innerProcessor.onSideMenuClicked(buttonState, document)
    }

    /**
     * Inside `run`, the shared actor is the nearest implicit receiver, so the call resolves to its
     * implementation on the same `BalanceMeModel`. Without that block the name would resolve to
     * this override again and recurse.
     */
    override fun BalanceMeModel.toCashOutDisabledText(
        isTopUpVisible: Boolean,
        currency: Currency,
        resourceProvider: AppResources,
        priceFormatter: PriceFormatter
    ): String? = with(walletInfo) {
        innerProcessor.run {
            toCashOutDisabledText(isTopUpVisible, currency, resourceProvider, priceFormatter)
        }
    }

    /**
     * Unlike most delegates, this is called without `with(walletInfo)`; the actor already holds
     * the snapshot from construction.
     */
    override suspend fun updateDriverBankInfo(accountName: String): UploadDriverDocumentParam {
        return innerProcessor.updateDriverBankInfo(accountName)
    }

    override suspend fun verifyCashOutAvailable(): WalletSideEffect.DialogEffect {
        return innerProcessor.verifyCashOutAvailable()
    }

    override fun getWalletContactInfo(): WalletContactInfo? = with(walletInfo) {
        innerProcessor.getWalletContactInfo()
    }

    /**
     * The available amount decides the button: at or above the minimum gives the default button
     * with the count, and below it gives the disabled button. The daily count only appears as text
     * here and does not affect the choice. Disabled text is computed on every call but used only
     * in the disabled case, with null shown as an empty string.
     */
    override fun getWithdrawalNowState(): BalanceInformationState.WithdrawalNowState = with(walletInfo) {
        val currency = balanceMe.localCurrency.toCurrency(Currency.THB)
        val formattedWithdrawalAmount = priceFormatter.applyCurrencyFormat(balanceMe.localCashoutAvailableAmount, currency)
        val isCashoutAvailableAmountMoreThanMinAmount = balanceMe.localCashoutAvailableAmount >= (balanceMe.cashOutPolicy.minAmount ?: 0.0)
        val cashOutDisabledText = balanceMe.toCashOutDisabledText(
            isTopUpVisible = true,
            currency = currency,
            resourceProvider = resourceProvider,
            priceFormatter = priceFormatter
        )
        val cashOutString: String = StringBuilder().apply {
            append(balanceMe.todayCashoutCount ?: 0)
            append("/")
            append(balanceMe.dailyCashoutLimitCount ?: 0)
        }.toString()

        BalanceInformationState.WithdrawalNowState(
            isAmountPositive = balanceMe.localCashoutAvailableAmount >= 0,
            amount = formattedWithdrawalAmount,
            localCurrency = currency,
            globalAmountString = null,
            cashOutState = BalanceInformationState.WithdrawalNowState.CashOutState(
                buttonType = when {
                    isCashoutAvailableAmountMoreThanMinAmount -> {
                        BalanceInformationState.WithdrawalNowState.CashOutState.ButtonType.DefaultWithCount(
                            limitCountText = cashOutString
                        )
                    }

                    else -> {
                        BalanceInformationState.WithdrawalNowState.CashOutState.ButtonType.DisabledWithCount(
                            limitCountText = cashOutString,
                            cashOutDisabledText = cashOutDisabledText.orEmpty()
                        )
                    }
                }
            ),
            cashOutTooltipState = BalanceInformationState.WithdrawalNowState.CashOutTooltipState(
                preference.cashOutLimitTooltipVisibility,
                balanceMe.dailyCashoutLimitCount ?: 0
            )
        )
    }

    /**
     * A null restrict hour becomes 0. Only values above 1 use the plural string, so 0 and 1 both
     * use the singular string with that number. The unavailable balance is clamped at zero, so -50
     * is shown as 0.
     */
    override fun getWithdrawalInHoursState(): BalanceInformationState.WithdrawalInHoursState? = with(walletInfo) {
        val currency = balanceMe.localCurrency.toCurrency(Currency.THB)
        val restrictHour = balanceMe.cashOutPolicy.restrictHour ?: 0
        val withdrawalInHourText = resourceProvider.getString(
            if (restrictHour > 1) {
                R.string.withdrawal_in_hours
            } else {
                R.string.withdrawal_in_hour
            },
            restrictHour
        )
        val withdrawalAmount = priceFormatter.applyCurrencyFormat(
            price = balanceMe.localUnAvailBalance.coerceAtLeast(0.0),
            currency = currency
        )
        BalanceInformationState.WithdrawalInHoursState(
            time = withdrawalInHourText,
            amount = withdrawalAmount,
            currency = currency
        )
    }

    /**
     * Uses the same null fallbacks as elsewhere: 0 restrict hours and the Thailand region.
     */
    override fun getAvailableWithdrawalState(): AvailableWithdrawalBottomModalState? = with(walletInfo) {
        AvailableWithdrawalBottomModalState(
            balanceMe.cashOutPolicy.restrictHour ?: 0,
            regionModel?.region ?: RegionConfiguration.THAILAND
        )
    }
}
