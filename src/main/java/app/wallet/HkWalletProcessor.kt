/*
 * Builds the Hong Kong wallet screen's display states and cash-out events from one wallet snapshot
 * passed in at construction. Most of the balance, liability, loan, top-up and confirmation work is
 * handed to a CommonWalletActor built from the same inputs. The Hong Kong-specific parts are the
 * bank mapping, the pin card, the withdrawal texts and the order of cash-out checks. No field is
 * reassigned, so every call reads the same snapshot. Currency falls back to HKD and region to
 * HONGKONG wherever the snapshot leaves them null.
 */
package app.wallet

import android.text.SpannableString
import app.balance2.AvailableWithdrawalBottomModalState
import app.balance2.Bank
import app.balance2.BalanceInformationState
import app.balance2.BankCodeProvider
import app.balance2.CashOutConfirmDialogState
import app.balance2.TopUpState
import app.balance2.WalletContactInfo
import app.balance2.WalletSideEffect
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.bank.display.toBankCodeDisplayName
import app.bank.model.HongKongBank
import app.compose.util.PriceFormatter
import app.driver.api.Resource
import app.models.Currency
import app.models.DeliveryType
import app.ui.applyBold
import app.ui.color
import app.ui.toCurrency
import app.util2.isNotNullNorEmpty
import balance.usecase.CheckCashOutMaintenanceUseCase
import balance.usecase.GetWalletInfoUseCase
import driver.usecase.DriverFetchUseCase
import driver.usecase.WalletTransferUseCase
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.toTotalBalance
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.wallet.BlockedWalletLayout
import io.cyvenor.tada.driver.ui.wallet.CashOutLayout
import io.cyvenor.tada.driver.ui.wallet.IrasOptInState
import io.cyvenor.tada.driver.ui.wallet.IrasState
import io.cyvenor.tada.driver.ui.wallet.LiabilityLayout
import io.cyvenor.tada.driver.ui.wallet.LoanLayout
import io.cyvenor.tada.driver.ui.wallet.PinInfoLayout
import io.cyvenor.tada.driver.ui.wallet.SideMenuButton
import io.cyvenor.tada.driver.ui.wallet.TadaBalanceState
import io.cyvenor.tada.driver.ui.wallet.WalletAttribute
import io.cyvenor.tada.driver.ui.wallet.WalletEvent

/**
 * Implements CashOutViewModel for Hong Kong by reading walletInfo.balanceMe and
 * walletInfo.regionModel on each call, and by forwarding the members it does not customise to
 * defaultProcessor.
 */
class HkWalletProcessor(
    private val walletInfo: GetWalletInfoUseCase.ResultModel,
    private val requestTransferUseCase: WalletTransferUseCase,
    private val checkCashOutMaintenanceUseCase: CheckCashOutMaintenanceUseCase,
    private val getDriverUseCase: DriverFetchUseCase,
    private val resourceProvider: AppResources,
    private val preference: PreferenceStore,
    private val priceFormatter: PriceFormatter,
) : CashOutViewModel {

    /**
     * Shared implementation that receives the same snapshot and services as this class, so methods
     * forwarded to it see the same balance data as the Hong Kong overrides.
     */
    private val defaultProcessor = CommonWalletActor(
        walletInfo = walletInfo,
        requestTransferUseCase = requestTransferUseCase,
        checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
        resourceProvider = resourceProvider,
        preference = preference,
        priceFormatter = priceFormatter
    )

    /**
     * Builds the cash-out item list for getCashOutLayout from the same snapshot and formatter.
     */
    private val layoutCreator = CashOutItemsBuilder(walletInfo, resourceProvider, priceFormatter)

    /**
     * Passed as the transform to applyPriceFormat so that the formatted total is rendered bold.
     */
    private fun applyBoldPriceFormat(priceText: CharSequence): CharSequence {
        return priceText.applyBold()
    }

    /**
     * Builds the confirmation dialog state from the registered bank profile; guideTextList is
     * always empty here, unlike a region that might add guidance lines.
     */
    override suspend fun confirmCashOut(amount: Double, payMethod: DeliveryType?): WalletEvent {
        val balanceInfo = walletInfo.balanceMe
        // Without bank info there is nothing to confirm against, so the flow resets instead of
        // showing a dialog.
        val bankProfile = balanceInfo.bankInfo ?: return WalletEvent.NavigateReset

        val region = walletInfo.regionModel?.region ?: RegionConfiguration.HONGKONG

        // Collects account name, bank and account number in that order, then drops null or blank
        // values. For example, a profile with no account name yields a two-entry list: bank, then
        // account number. The trailing filterIsInstance only narrows the value type to non-null
        // String after that filter.
        val pairs = buildList<Pair<WalletAttribute, String?>> {
            add(WalletAttribute.AccountName to bankProfile.bankAccountName)
            add(WalletAttribute.Bank to bankProfile.bankName)
            add(WalletAttribute.BankRegionAttribute(region) to bankProfile.bankAccountNumber)
        }.filter { !it.second.isNullOrBlank() }.filterIsInstance<Pair<WalletAttribute, String>>()
        // Formats the amount in the balance's local currency, or in HKD when that is unset; for
        // example, 500.0 becomes a currency-formatted string for display, while the raw 500.0 is
        // kept as originalAmount.
        val amountText = priceFormatter.applyPriceFormat(
            price = amount,
            currency = balanceInfo.localCurrency.toCurrency(Currency.HKD)
        ).toString()
        return WalletEvent.ShowCashOutConfirmDialog(
            CashOutConfirmDialogState(
                originalAmount = amount,
                amountString = amountText,
                accountInfoList = pairs,
                guideTextList = emptyList(),
                region = region,
                payMethod = payMethod
            )
        )
    }

    /**
     * A missing restrictHour becomes 0 and a missing region becomes HONGKONG, matching the
     * defaults used elsewhere in this class.
     */
    override fun getAvailableWithdrawalState(): AvailableWithdrawalBottomModalState {
        return AvailableWithdrawalBottomModalState(
            restrictHour = walletInfo.balanceMe.cashOutPolicy.restrictHour ?: 0,
            region = walletInfo.regionModel?.region ?: RegionConfiguration.HONGKONG
        )
    }

    /**
     * Maps the stored bankName, treated as a code, to the shared Bank type through
     * HongKongBank.fromCode.
     */
    override fun getBankProfileType(): BankCodeProvider? {
        val bankCode = walletInfo.balanceMe.bankInfo?.bankName
        // The when is exhaustive over HongKongBank plus null, so any code fromCode cannot resolve
        // returns null.
        return when (HongKongBank.fromCode(bankCode)) {
            HongKongBank.STANCHART -> Bank.STANCHART
            HongKongBank.HSBC -> Bank.HSBC
            HongKongBank.CCBC -> Bank.CCBC
            HongKongBank.BOC -> Bank.BOC
            HongKongBank.BEA -> Bank.BEA
            HongKongBank.DBS -> Bank.DBS
            HongKongBank.HSB -> Bank.HSB
            HongKongBank.SCB -> Bank.SCB
            HongKongBank.OCBC -> Bank.OCBC
            HongKongBank.DAHSING -> Bank.DAHSING
            HongKongBank.CHBANK -> Bank.CHBANK
            HongKongBank.NCB -> Bank.NCB
            HongKongBank.ICBC -> Bank.ICBC
            HongKongBank.CITIBANK -> Bank.CITIBANK
            HongKongBank.BCCL -> Bank.BCCL
            HongKongBank.MOX -> Bank.MOX
            HongKongBank.CITIC -> Bank.CITIC
            HongKongBank.WLB -> Bank.WLB
            HongKongBank.FUBON -> Bank.FUBON
            null -> null
        }
    }

    /**
     * Forwards to the shared actor unchanged.
     */
    override fun getBlockedWalletLayout(): BlockedWalletLayout? {
        return defaultProcessor.getBlockedWalletLayout()
    }

    /**
     * Assembles the cash-out panel: a bold total that is recoloured when negative, the disabled
     * hint, the item list and the minimum-amount flag.
     */
    override fun getCashOutLayout(): CashOutLayout {
        val balanceInfo = walletInfo.balanceMe
        val currency = balanceInfo.localCurrency.toCurrency(Currency.HKD)
        // The total comes from toTotalBalance on the balance model, not from the cash-out
        // available amount.
        val totalBalance = balanceInfo.toTotalBalance()

        // Wrapped in a SpannableString so the colour span below can be added on top of the bold
        // formatting.
        val totalAmountText = SpannableString(
            priceFormatter.applyPriceFormat(
                price = totalBalance,
                currency = currency,
                transform = ::applyBoldPriceFormat
            )
        )

        // Only a strictly negative total is recoloured; zero keeps the default colour. The plain
        // string is passed so that color can locate the text to tint.
        if (totalBalance < 0) {
            val plainText = totalAmountText.toString()
            totalAmountText.color(resourceProvider, R.color.gray_E15A5A, plainText)
        }

        // Top-up is hidden for this region, so the hint is built with isTopUpVisible false; it may
        // be null.
        val cashOutDisabledText = balanceInfo.toCashOutDisabledText(
            isTopUpVisible = false,
            currency = currency,
            resourceProvider = resourceProvider,
            priceFormatter = priceFormatter
        )

        // isOverMinAmount parses as available >= (minAmount ?: 0.0) because elvis binds tighter
        // than >=. With no minimum, any available amount of 0 or more passes; with minimum 100 and
        // 80 available, it is false.
        return CashOutLayout(
            totalAmountText = totalAmountText,
            null,
            cashOutItemList = layoutCreator.createList(walletInfo.regionModel),
            topUpIconVisible = false,
            isOverMinAmount = balanceInfo.localCashoutAvailableAmount >= balanceInfo.cashOutPolicy.minAmount ?: 0.0,
            cashOutDisabledText = cashOutDisabledText
        )
    }

    /**
     * Always returns the fixed None state with no blackout period, whatever the snapshot holds.
     */
    override suspend fun getIrasState(): IrasState {
        // No IRAS in HK
        return IrasState(
            isBlackOutPeriod = false,
            irasOptInState = IrasOptInState.None,
            region = RegionConfiguration.HONGKONG
        )
    }

    /**
     * Forwarded to the shared actor.
     */
    override fun getLiabilityLayout(): LiabilityLayout? {
        return defaultProcessor.getLiabilityLayout()
    }

    override fun getLoanLayout(): LoanLayout? {
        return defaultProcessor.getLoanLayout()
    }

    /**
     * Builds the bank card shown on the wallet screen; every field tolerates a missing bank
     * profile.
     */
    override fun getPinInfoLayout(): PinInfoLayout {
        val bankProfile = walletInfo.balanceMe.bankInfo
        val sideButton = getSideMenuButton()

        // An unknown or missing bank code gives an empty title rather than null; the content is
        // the raw account number and may be null.
        return PinInfoLayout(
            title = HongKongBank
                .fromCode(bankProfile?.bankName)
                ?.toBankCodeDisplayName(resourceProvider)
                .orEmpty(),
            content = bankProfile?.bankAccountNumber,
            buttonState = sideButton,
            bankInfoStatus = PinInfoLayout.BankInfoStatus.fromValue(bankProfile?.bankInfoDocumentStatus),
            isBankRegistered = bankProfile?.isBankRegistered() == true
        )
    }

    /**
     * Offers the edit-bank button only when the bank is registered and its document is not
     * IN_REVIEW; in every other case, including a missing profile, it returns null, and
     * getPinInfoLayout shows no button.
     */
    override fun getSideMenuButton(): SideMenuButton? {
        val bankProfile = walletInfo.balanceMe.bankInfo
        val status = PinInfoLayout.BankInfoStatus.fromValue(bankProfile?.bankInfoDocumentStatus)
        // The == true comparison makes a null bankInfo count as not registered.
        if (walletInfo.balanceMe.bankInfo?.isBankRegistered() == true && status != PinInfoLayout.BankInfoStatus.IN_REVIEW) {
            return SideMenuButton(
                text = resourceProvider.getString(R.string.balance_2_edit_bank_info),
                state = SideMenuButton.ButtonState.EditBank
            )
        }
        return null
    }

    override suspend fun getTopUpActionType(): TopUpState {
        return defaultProcessor.getTopUpActionType()
    }

    override suspend fun getTopUpNavigationType(): TadaBalanceState {
        return defaultProcessor.getTopUpNavigationType()
    }

    /**
     * Summarises the total balance; top-up stays hidden and no global amount is shown for this
     * region.
     */
    override fun getTotalAmountState(): BalanceInformationState.TotalAmountState {
        val balanceInfo = walletInfo.balanceMe
        val currency = balanceInfo.localCurrency.toCurrency(Currency.HKD)
        val totalBalance = balanceInfo.toTotalBalance()
        // Zero counts as positive, so a balance of exactly 0.0 is not styled as negative.
        val positive = totalBalance >= 0.0
        return BalanceInformationState.TotalAmountState(
            isAmountPositive = positive,
            totalAmount = priceFormatter.applyCurrencyFormat(totalBalance, currency),
            localCurrency = currency,
            globalAmountString = null,
            topUpButtonVisible = false
        )
    }

    override fun getTotalReservesState(): BalanceInformationState.TotalReservesState? {
        return defaultProcessor.getTotalReservesState()
    }

    override fun getUnderReviewState(): BalanceInformationState.UnderReviewState? {
        return defaultProcessor.getUnderReviewState()
    }

    override fun getWalletContactInfo(): WalletContactInfo {
        return defaultProcessor.getWalletContactInfo()
    }

    /**
     * Describes the amount that becomes withdrawable only after the restriction window.
     */
    override fun getWithdrawalInHoursState(): BalanceInformationState.WithdrawalInHoursState {
        val balanceInfo = walletInfo.balanceMe
        val currency = balanceInfo.localCurrency.toCurrency(Currency.HKD)
        val restrictHour = balanceInfo.cashOutPolicy.restrictHour ?: 0
        // A window of 2 hours or more picks the plural string; 1, 0 or a missing value (treated as
        // 0) picks the singular. The number itself is passed as the format argument.
        val hourText =
            resourceProvider.getString(
                if (restrictHour > 1) {
                    R.string.balance_2_withdrawal_in_hours
                } else {
                    R.string.balance_2_withdrawal_in_hour
                },
                restrictHour
            )
        // A negative unavailable balance is clamped to zero before formatting, so -30.0 is shown
        // as 0.
        return BalanceInformationState.WithdrawalInHoursState(
            time = hourText,
            amount = priceFormatter.applyCurrencyFormat(balanceInfo.localUnAvailBalance.coerceAtLeast(0.0), currency),
            currency = currency
        )
    }

    /**
     * Describes the amount withdrawable now and whether the cash-out button is enabled.
     */
    override fun getWithdrawalNowState(): BalanceInformationState.WithdrawalNowState {
        val balanceInfo = walletInfo.balanceMe
        val currency = balanceInfo.localCurrency.toCurrency(Currency.HKD)
        // Same precedence as in getCashOutLayout: available is compared with minAmount, or with
        // 0.0 when it is unset. The name holds a Boolean, not an amount.
        val cashOutAmount = balanceInfo.localCashoutAvailableAmount >= balanceInfo.cashOutPolicy.minAmount ?: 0.0
        // When disabled, a null hint becomes an empty string, because the Disabled type takes
        // non-null text.
        val buttonState = if (cashOutAmount) {
            BalanceInformationState.WithdrawalNowState.CashOutState.ButtonType.Default
        } else {
            BalanceInformationState.WithdrawalNowState.CashOutState.ButtonType.Disabled(
                cashOutDisabledText = balanceInfo.toCashOutDisabledText(
                    isTopUpVisible = false,
                    currency = currency,
                    resourceProvider = resourceProvider,
                    priceFormatter = priceFormatter
                ) ?: ""
            )
        }

        // Sign and amount use the available amount, not the total balance; zero counts as
        // positive.
        return BalanceInformationState.WithdrawalNowState(
            isAmountPositive = balanceInfo.localCashoutAvailableAmount >= 0,
            amount = priceFormatter.applyCurrencyFormat(
                price = balanceInfo.localCashoutAvailableAmount,
                currency = currency
            ),
            localCurrency = currency,
            globalAmountString = null,
            cashOutState = BalanceInformationState.WithdrawalNowState.CashOutState(
                buttonType = buttonState
            ),
            cashOutTooltipState = null
        )
    }

    /**
     * Chooses the first blocking condition in a fixed order: liability, missing bank, unverified
     * bank, cash-out flag, cash-out count limit, maintenance message. Only when none applies does
     * it open the amount dialog.
     */
    override suspend fun onCashOutButtonClicked(): WalletEvent {
        val balanceMe = walletInfo.balanceMe
        val region = walletInfo.regionModel?.region ?: RegionConfiguration.HONGKONG
        val driverType = preference.driverType
        // The maintenance check runs before any branch is chosen, so it is called even when an
        // earlier condition such as liability decides the result.
        val restrictInfo = checkCashOutMaintenanceUseCase.invoke(Unit)
        // Code and message are read only from an error result; a success leaves both null, so the
        // two maintenance branches are skipped.
        val maintenanceErrorCode = (restrictInfo as? Resource.ResourceError)?.errorModel?.code
        val maintenanceErrorMessage = (restrictInfo as? Resource.ResourceError)?.errorModel?.message

        // Any non-zero liability, positive or negative, wins first. Later branches can dereference
        // bankInfo without a null check because the missing-bank branch has already returned for
        // null.
        return when {
            // Check if the current balance has any liability
            balanceMe.localLiability != 0.0 -> {
                // Return event to show the liability cash out popup
                WalletEvent.NavigateToLiabilityCashOutPopup(
                    liabilityList = balanceMe.localLiabilityBreakdown,
                    currency = balanceMe.localCurrency
                )
            }

            // Check if the user has registered their bank info
            balanceMe.bankInfo == null || !balanceMe.bankInfo.isBankRegistered() -> {
                // Show a dialog leading to the bank registration page to add banking details
                WalletEvent.ShowConfirmDialog(
                    titleDialog = resourceProvider.getString(R.string.balance_2_confirm_dialog_no_bank_info_title),
                    message = resourceProvider.getString(R.string.balance_2_confirm_dialog_no_bank_info_message),
                    negativeButtonText = resourceProvider.getString(R.string.balance_2_confirm_dialog_no_bank_info_cancel),
                    positiveButtonText = resourceProvider.getString(R.string.balance_2_confirm_dialog_no_bank_info_confirm),
                    onPositiveButtonClicked = WalletEvent.NavigateToBankingDocument(
                        region,
                        driverType,
                        DocumentActionType.Register
                    )
                )
            }

            // Check if the user's bank info has been verified
            !balanceMe.bankInfo.bankVerified -> {
                // Show a confirmation dialog indicating that bank info is not verified
                WalletEvent.ShowConfirmDialog(
                    titleDialog = resourceProvider.getString(R.string.balance_2_confirm_dialog_cash_out_unavailable_title),
                    message = resourceProvider.getString(R.string.balance_2_confirm_dialog_need_verification_content),
                    null,
                    negativeButtonText = null,
                    positiveButtonText = resourceProvider.getString(R.string.ok),
                    onPositiveButtonClicked = WalletEvent.NavigateReset
                )
            }

            // Check if cash out is available
            !balanceMe.cashOutAvailable -> {
                // Show a dialog informing the user that cash out is not available
                WalletEvent.ShowConfirmDialog(
                    titleDialog = resourceProvider.getString(R.string.balance_2_confirm_dialog_cash_out_unavailable_title),
                    message = balanceMe.cashOutUnavailableReason,
                    null,
                    negativeButtonText = null,
                    positiveButtonText = resourceProvider.getString(R.string.ok),
                    onPositiveButtonClicked = WalletEvent.NavigateReset
                )
            }

            // The count-limit code is matched exactly and checked before the generic message
            // branch, so it gets its own popup even when it carries a message.
            maintenanceErrorCode == "exceeded_cashout_count_limit" ->
                WalletEvent.ShowCashOutUnavailablePopUp(
                    maintenanceErrorMessage ?: ""
                )

            // Any other error with a non-empty message is shown as maintenance; an error with no
            // message falls through to the amount dialog.
            maintenanceErrorMessage.isNotNullNorEmpty() -> WalletEvent.ShowCashOutMaintenancePopUp(
                maintenanceErrorMessage ?: ""
            )

            else -> {
                // Passes the full balance model and the region, which may be null here, unlike the
                // HONGKONG default used above.
                WalletEvent.ShowCashOutAmountDialog(walletInfo.balanceMe, walletInfo.regionModel?.region)
            }
        }
    }

    /**
     * The transfer itself is performed by the shared actor.
     */
    override suspend fun onCashOutConfirmed(amount: Double, payMethod: DeliveryType?): WalletEvent {
        return defaultProcessor.onCashOutConfirmed(amount, payMethod)
    }

    override fun onLiabilityBreakDownClicked(): WalletEvent {
        return defaultProcessor.onLiabilityBreakDownClicked()
    }

    override fun onLiabilityCashOutPopupConfirmed(): WalletEvent {
        return defaultProcessor.onLiabilityCashOutPopupConfirmed()
    }

    override fun onSideMenuClicked(
        buttonState: SideMenuButton.ButtonState,
        document: DriverDocumentModel?
    ): WalletEvent {
        return defaultProcessor.onSideMenuClicked(buttonState, document)
    }

    /**
     * Overrides the member extension but delegates to the actor's own version of it.
     */
    override fun BalanceMeModel.toCashOutDisabledText(
        isTopUpVisible: Boolean,
        currency: Currency,
        resourceProvider: AppResources,
        priceFormatter: PriceFormatter
    ): String? {
        // Inside with, this refers to the actor. The labelled receiver makes the call resolve to
        // the actor's extension on this balance model rather than recursing into this override.
        return with(defaultProcessor) {
            this@toCashOutDisabledText.toCashOutDisabledText(
                isTopUpVisible,
                currency,
                resourceProvider,
                priceFormatter
            )
        }
    }

    /**
     * Forwarded unchanged; the returned parameter comes from the shared actor.
     */
    override suspend fun updateDriverBankInfo(accountName: String): UploadDriverDocumentParam {
        return defaultProcessor.updateDriverBankInfo(accountName)
    }

    /**
     * Forwarded to the shared actor; the Hong Kong availability checks in onCashOutButtonClicked
     * are not applied here.
     */
    override suspend fun verifyCashOutAvailable(): WalletSideEffect.DialogEffect {
        return defaultProcessor.verifyCashOutAvailable()
    }
}
