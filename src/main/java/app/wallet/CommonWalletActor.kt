/*
 * Builds the wallet screen's display state and turns cash-out taps into navigation events or
 * dialog effects, all from one wallet-info snapshot passed in at construction. The layout getters
 * read `balanceMe` and `regionModel` synchronously, and many of them return null or a fixed empty
 * state, so those sections get no content from this actor. Cash-out runs in a set order.
 * `onCashOutButtonClicked` or `verifyCashOutAvailable` picks the first dialog, `confirmCashOut`
 * builds the confirmation state for the chosen amount, and `onCashOutConfirmed` submits the
 * transfer. `walletInfo` is a `val` that is never replaced here, so every result reflects the
 * balance as it was when the actor was created.
 */
package app.wallet

import android.text.SpannableString
import app.balance2.AvailableWithdrawalBottomModalState
import app.balance2.BalanceInformationState
import app.balance2.BankCodeProvider
import app.balance2.CashOutConfirmDialogState
import app.balance2.CashOutLimitCountOverDialogState
import app.balance2.CashOutMaintenanceDialogState
import app.balance2.CastOutAmountDialogState
import app.balance2.NeedAdminApprovalDialogState
import app.balance2.TopUpState
import app.balance2.UpdateBankingDetailDialogState
import app.balance2.WalletContactInfo
import app.balance2.WalletSideEffect
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.bank.display.getBankDisplayName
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
import driver.usecase.WalletTransferUseCase
import io.cyvenor.tada.driver.model.BalanceItem
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.ChangeApplicationType
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionUserModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.toTotalBalance
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.model.type.DocumentStatus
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
 * Every getter and handler reads the same `walletInfo` snapshot, so they agree with one another.
 * The class is open, so a subclass can override any of these decisions.
 */
open class CommonWalletActor(
    private val walletInfo: GetWalletInfoUseCase.ResultModel,
    private val requestTransferUseCase: WalletTransferUseCase,
    private val checkCashOutMaintenanceUseCase: CheckCashOutMaintenanceUseCase,
    private val resourceProvider: AppResources,
    private val preference: PreferenceStore,
    private val priceFormatter: PriceFormatter,
) : CashOutViewModel {

    /**
     * Built once from the same snapshot, formatter and resources, so the item list in
     * `getCashOutLayout` matches the amounts shown by the other getters.
     */
    private val itemFactory: WalletItemFactory = CashOutItemsBuilder(
        walletInfo = walletInfo,
        resourceProvider = resourceProvider,
        priceFormatter = priceFormatter
    )

    /**
     * Used as the `transform` hook of `applyPriceFormat`, so only the formatted price text comes
     * out bold.
     */
    private fun applyBoldFormat(price: CharSequence): CharSequence =  price.applyBold()

    /**
     * Returns the edit button only when a bank is registered and its document status is not
     * IN_REVIEW. A null `bankInfo` makes the `== true` test fail and yields null.
     * `getPinInfoLayout` reuses this result, so both always agree.
     */
    override fun getSideMenuButton(): SideMenuButton? {
        val bankInfo = walletInfo.balanceMe.bankInfo
        val status = PinInfoLayout.BankInfoStatus.fromValue(bankInfo?.bankInfoDocumentStatus)
        return if (bankInfo?.isBankRegistered() == true && status != PinInfoLayout.BankInfoStatus.IN_REVIEW) {
            SideMenuButton(
                resourceProvider.getString(R.string.btn_edit),
                SideMenuButton.ButtonState.EditBank
            )
        } else null
    }

    override fun getPinInfoLayout(): PinInfoLayout {
        val bankInfo = walletInfo.balanceMe.bankInfo
        val buttonState = getSideMenuButton()
        val status = PinInfoLayout.BankInfoStatus.fromValue(bankInfo?.bankInfoDocumentStatus)

        // The region comes from the preference store rather than `regionModel`. A missing
        // preference becomes an empty code, and any code `fromCode` cannot map falls back to
        // SINGAPORE. A null bank name is passed as an empty string.
        return PinInfoLayout(
            title = getBankDisplayName(
                resourceProvider,
                bankInfo?.bankName.orEmpty(),
                region = RegionConfiguration.fromCode(
                    preference.region.orEmpty()
                ) ?: RegionConfiguration.SINGAPORE
            ),
            content = bankInfo?.bankAccountNumber,
            buttonState = buttonState,
            bankInfoStatus = status,
            isBankRegistered = bankInfo?.isBankRegistered() == true
        )
    }

    /**
     * Builds the header total from `toTotalBalance()`, with the formatted price in bold. It is
     * wrapped in a `SpannableString` so a colour span can be added afterwards.
     */
    override fun getCashOutLayout(): CashOutLayout {
        val balanceInfo = walletInfo.balanceMe
        val currency = balanceInfo.localCurrency.toCurrency(Currency.SGD)
        val totalAmount = balanceInfo.toTotalBalance()
        val totalAmountText =
            SpannableString(
                priceFormatter.applyPriceFormat(
                    totalAmount,
                    currency,
                    transform = {
                        applyBoldFormat(it)
                    }
                )
            )

        // Only a strictly negative total is recoloured red, across the whole text. For example,
        // -12.50 turns red while 0.00 keeps its default colour. The span is added to
        // `totalAmountText` in place, so this must run before the layout is built.
        if(totalAmount < 0) {
            totalAmountText.color(resourceProvider, R.color.colorRed, totalAmountText.toString())
        }

        // When no minimum is set, it is treated as 0.0. So with available 15.0 and min 20.0,
        // `isOverMinAmount` is false; with min null, any non-negative amount passes.
        return CashOutLayout(
            totalAmountText = totalAmountText,
            globalTotalAmountText = null,
            cashOutItemList = itemFactory.createList(walletInfo.regionModel),
            topUpIconVisible = false,
            isOverMinAmount = balanceInfo.localCashoutAvailableAmount >= (balanceInfo.cashOutPolicy.minAmount ?: 0.0),
            cashOutDisabledText = with(walletInfo.balanceMe) {
                // `with` is needed because `toCashOutDisabledText` is a member extension on
                // `BalanceMeModel`. With `isTopUpVisible` false, the top-up branch is skipped, so
                // the text is either the minimum-amount message or null.
                toCashOutDisabledText(false, currency, resourceProvider, priceFormatter)
            }
        )
    }

    /**
     * Uses the cash-out-available amount, not the total. The minimum check is the same as in
     * `getCashOutLayout`, with a null minimum treated as 0.0.
     */
    override fun getWithdrawalNowState(): BalanceInformationState.WithdrawalNowState {
        val balanceInfo = walletInfo.balanceMe
        val currency = balanceInfo.localCurrency.toCurrency(Currency.SGD)
        val localWithdrawalNowAmount = priceFormatter.applyCurrencyFormat(balanceInfo.localCashoutAvailableAmount, currency)
        val isCashOutAvailable = balanceInfo.localCashoutAvailableAmount >= (balanceInfo.cashOutPolicy.minAmount ?: 0.0)
        // `isAmountPositive` is true for zero. When cash-out is disabled and no minimum exists,
        // the message is null and becomes "". For example, available -5.0 with min null gives a
        // disabled button with empty text.
        return BalanceInformationState.WithdrawalNowState(
            isAmountPositive = balanceInfo.localCashoutAvailableAmount >= 0,
            amount = localWithdrawalNowAmount,
            localCurrency = currency,
            globalAmountString = null,
            cashOutState = BalanceInformationState.WithdrawalNowState.CashOutState(
                if (isCashOutAvailable)
                    BalanceInformationState.WithdrawalNowState.CashOutState.ButtonType.Default
                else
                    BalanceInformationState.WithdrawalNowState.CashOutState.ButtonType.Disabled(
                        balanceInfo.toCashOutDisabledText(false, currency, resourceProvider, priceFormatter)
                            ?: ""
                    )
            ),
                cashOutTooltipState = null
        )

    }

    /**
     * Same total as `getCashOutLayout`, but as plain currency text with no bold or colour.
     * Negativity is carried only through `isAmountPositive`.
     */
    override fun getTotalAmountState(): BalanceInformationState.TotalAmountState {
        val balanceInfo = walletInfo.balanceMe
        val currency = balanceInfo.localCurrency.toCurrency(Currency.SGD)
        val totalAmount = balanceInfo.toTotalBalance()
        val totalAmountText = priceFormatter.applyCurrencyFormat(totalAmount, currency)
        return BalanceInformationState.TotalAmountState(
            isAmountPositive = totalAmount>=0,
            totalAmount = totalAmountText,
            localCurrency = currency,
            globalAmountString = null,
            false
        )
    }

    /**
     * A null here, and in the withdrawal-in-hours, bank profile, loan, liability, under-review,
     * blocked-wallet and available-withdrawal getters below, gives those sections no state from
     * this actor.
     */
    override fun getTotalReservesState(): BalanceInformationState.TotalReservesState? {
        return null
    }

    override fun getWithdrawalInHoursState(): BalanceInformationState.WithdrawalInHoursState? {
        return null
    }

    override fun getBankProfileType(): BankCodeProvider? {
        return null
    }

    /**
     * The top-up navigation and action are fixed to `Empty` and `None`, whatever the balance.
     */
    override suspend fun getTopUpNavigationType() = TadaBalanceState.Empty

    override suspend fun getTopUpActionType(): TopUpState = TopUpState.None

    override fun getLoanLayout(): LoanLayout? {
        return null
    }

    /**
     * A fixed state: never in a blackout period, no opt-in, no region.
     */
    override suspend fun getIrasState(): IrasState {
        return IrasState(
            isBlackOutPeriod = false,
            irasOptInState = IrasOptInState.None,
            region = null
        )
    }

    override fun getLiabilityLayout(): LiabilityLayout? {
        return null
    }

    override fun getUnderReviewState(): BalanceInformationState.UnderReviewState? {
        return null
    }

    override fun getBlockedWalletLayout(): BlockedWalletLayout? {
        return null
    }

    override fun getAvailableWithdrawalState(): AvailableWithdrawalBottomModalState? {
        return null
    }

    /**
     * The maintenance use case is called before any branching, so it runs even when the liability
     * branch wins. `code` and `message` stay null unless the result is a `ResourceError`.
     */
    override suspend fun onCashOutButtonClicked(): WalletEvent {
        val balance = walletInfo.balanceMe
        val region = walletInfo.regionModel?.region ?: RegionConfiguration.SINGAPORE
        val driverType = preference.driverType
        val result = checkCashOutMaintenanceUseCase.invoke(Unit)
        val code = (result as? Resource.ResourceError)?.errorModel?.code
        val message = (result as? Resource.ResourceError)?.errorModel?.message
        val bankInfo = balance.bankInfo
        val liability = balance.localLiability

        return when {
            // Any non-zero liability, positive or negative, takes priority over every bank check
            // and routes to the liability popup.
            liability != 0.0 -> WalletEvent.NavigateToLiabilityCashOutPopup(
                balance.localLiabilityBreakdown,
                balance.localCurrency
            )

            bankInfo?.isBankRegistered() == true -> {
                if (bankInfo.bankVerified) {
                    val availableStateFromServer = balance.cashOutAvailable
                    val cashOutUnavailableMessage = balance.cashOutUnavailableReason
                    if (availableStateFromServer) {
                        // The count-limit error code is checked before the generic message test.
                        // Without that order, an over-limit error carrying a message would show
                        // the maintenance popup instead.
                        if (code == "exceeded_cashout_count_limit") {
                            WalletEvent.ShowCashOutUnavailablePopUp(
                                message = message ?: ""
                            )
                        } else if (message.isNotNullNorEmpty()) {
                            // The `?: ""` only satisfies the type, because `isNotNullNorEmpty` has
                            // already excluded null and empty here.
                            WalletEvent.ShowCashOutMaintenancePopUp(message = message ?: "")
                        } else {
                            WalletEvent.ShowCashOutAmountDialog(
                                balanceMeModel = walletInfo.balanceMe,
                                region = walletInfo.regionModel?.region
                            )
                        }
                    } else {
                        // The server marked cash-out unavailable. The dialog shows the server's
                        // reason, and OK only resets navigation.
                        WalletEvent.ShowConfirmDialog(
                            titleDialog = resourceProvider.getString(R.string.title_contact_admin),
                            message = cashOutUnavailableMessage,
                            subMessageList = null,
                            negativeButtonText = null,
                            positiveButtonText = resourceProvider.getString(R.string.btn_ok),
                            onPositiveButtonClicked = WalletEvent.NavigateReset
                        )
                    }
                } else {
                    // A bank is registered but not verified, so the dialog shows a fixed
                    // contact-admin message instead of a server reason.
                    WalletEvent.ShowConfirmDialog(
                        titleDialog = resourceProvider.getString(R.string.title_contact_admin),
                        message = resourceProvider.getString(R.string.balance_cash_out_need_contact_to_admin_182),
                        subMessageList = null,
                        negativeButtonText = null,
                        positiveButtonText = resourceProvider.getString(R.string.btn_ok),
                        onPositiveButtonClicked = WalletEvent.NavigateReset
                    )
                }
            }

            else -> {
                // No registered bank. Vietnam gets its own title string. The positive button leads
                // to registering a banking document, using the region with its SINGAPORE fallback.
                val title = if (region == RegionConfiguration.VIETNAM)R.string.msg_confirm_bank_info_vn3 else R.string.balance_cashout_bank_info_header
                WalletEvent.ShowConfirmDialog(
                    titleDialog = resourceProvider.getString(title),
                    message = resourceProvider.getString(R.string.dialog_need_and_validate_bank_information),
                    negativeButtonText = resourceProvider.getString(2131886362),
                    positiveButtonText = resourceProvider.getString(R.string.btn_edit_now),
                    onPositiveButtonClicked = WalletEvent.NavigateToBankingDocument(
                        region = region,
                        driverType = driverType,
                        documentActionType = DocumentActionType.Register
                    )
                )
            }
        }
    }

    /**
     * Builds only the confirmation dialog state; no money moves until `onCashOutConfirmed`. A null
     * `bankInfo` returns `NavigateReset` right away.
     */
    override suspend fun confirmCashOut(
        amount: Double,
        payMethod: DeliveryType?
    ) : WalletEvent {
        val balance = walletInfo.balanceMe
        val bankInfo =
            balance.bankInfo ?: return WalletEvent.NavigateReset
        val region = walletInfo.regionModel?.region ?: RegionConfiguration.SINGAPORE

        // Null or blank fields are dropped first. `filterIsInstance` then only narrows the
        // declared type, since generic arguments are erased and it checks just for `Pair`. For
        // example, a blank account name leaves two rows: bank and account number.
        val bankAccountList =
            listOf<Pair<WalletAttribute, String?>>(
                WalletAttribute.AccountName to bankInfo.bankAccountName,
                WalletAttribute.Bank to bankInfo.bankName,
                WalletAttribute.BankRegionAttribute(
                    region
                ) to bankInfo.bankAccountNumber
            ).filterNot { (_, value) ->
                value.isNullOrBlank()
            }.filterIsInstance<Pair<WalletAttribute, String>>()
        // Formats with the same SGD fallback as the layout getters, so the dialog amount matches
        // the screen.
        val formattedAmount =
            priceFormatter.applyPriceFormat(amount, balance.localCurrency.toCurrency(Currency.SGD))
                .toString()
        // No guide lines are supplied by this actor, so the dialog gets an empty list.
        val guideTextList = emptyList<String>()
        return WalletEvent.ShowCashOutConfirmDialog(
            cashOutConfirmDialogState = CashOutConfirmDialogState(
                originalAmount = amount,
                amountString = formattedAmount,
                accountInfoList = bankAccountList,
                guideTextList = guideTextList,
                region = region,
                payMethod = payMethod
            )
        )
    }

    /**
     * Both the phone and the email are null when `regionModel` is null.
     */
    override fun getWalletContactInfo(): WalletContactInfo {
        val regionModel = walletInfo.regionModel
        return WalletContactInfo(
            regionModel?.walletCsPhone,
            regionModel?.walletCsEmail
        )
    }

    /**
     * Sends the transfer with no PIN or token. The currency is the raw `localCurrency` string, not
     * converted with the SGD fallback used for display.
     */
    override suspend fun onCashOutConfirmed(
        amount: Double,
        payMethod: DeliveryType?
    ) : WalletEvent {
        val currency = walletInfo.balanceMe.localCurrency
        return when (val result =
            requestTransferUseCase.invoke(
                WalletTransferUseCase.Param(
                    userModel = TransactionUserModel.DRIVER.str,
                    amount = amount,
                    currency = currency,
                    pin = null,
                    token = null,
                    payoutMethod = payMethod

                )
            )) {
            is Resource.ResourceSuccess<*> -> {
                // Only a success result reaches the completion screen, with the returned item and
                // the region (falling back to SINGAPORE).
                val data = result.dataModel as BalanceItem
                val region = walletInfo.regionModel?.region ?: RegionConfiguration.SINGAPORE
                WalletEvent.NavigateToWalletTransactionCompleteActivity(data, region)
            }

            else -> WalletEvent.NavigateReset
        }
    }

    /**
     * Mirrors `onCashOutButtonClicked` but returns dialog effects, and it has no liability check.
     * The over-limit case is decided from the local daily counts instead of an error code.
     */
    override suspend fun verifyCashOutAvailable(): WalletSideEffect.DialogEffect {
        val balance = walletInfo.balanceMe
        val region = walletInfo.regionModel?.region ?: RegionConfiguration.SINGAPORE
        val driverType = preference.driverType
        val result = checkCashOutMaintenanceUseCase.invoke(Unit)
        val message = (result as? Resource.ResourceError)?.errorModel?.message
        val bankInfo = balance.bankInfo
        val limitCount = balance.dailyCashoutLimitCount
        val todayCount = balance.todayCashoutCount
        return when {
            bankInfo?.isBankRegistered() == true -> {
                if (bankInfo.bankVerified) {
                    val availableStateFromServer = balance.cashOutAvailable
                    val cashOutUnavailableMessageFromServer = balance.cashOutUnavailableReason
                    if (availableStateFromServer) {
                        // The check runs only when both counts are present, and both are truncated
                        // to Int. With limit 3, today 3 shows the limit dialog; today 2 moves on
                        // to the maintenance message check.
                        if (limitCount != null && todayCount != null && limitCount.toInt() <= todayCount.toInt()) {
                            WalletSideEffect.DialogEffect.ShowCashOutLimitCountOverDialog(
                                CashOutLimitCountOverDialogState(limitCount = limitCount.toInt())
                            )
                        } else if (message.isNotNullNorEmpty()) {
                            WalletSideEffect.DialogEffect.ShowCashOutMaintenanceDialog(
                                CashOutMaintenanceDialogState(errorMessage = message ?: "")
                            )
                        } else {
                            WalletSideEffect.DialogEffect.ShowCashOutAmountDialog(
                                CastOutAmountDialogState(
                                    priceFormatter = priceFormatter,
                                    balanceMe = walletInfo.balanceMe,
                                    region = walletInfo.regionModel?.region
                                )
                            )
                        }
                    } else {
                        // Carries the server's unavailable reason into the admin-approval dialog,
                        // as `onCashOutButtonClicked` does with its confirm dialog.
                        WalletSideEffect.DialogEffect.ShowNeedAdminApprovalDialog(
                            NeedAdminApprovalDialogState(
                                reasonType = NeedAdminApprovalDialogState.ReasonType.CashOutUnavailable(
                                    cashOutUnavailableMessageFromServer
                                )
                            )
                        )
                    }
                } else {
                    WalletSideEffect.DialogEffect.ShowNeedAdminApprovalDialog(
                        NeedAdminApprovalDialogState(
                            reasonType = NeedAdminApprovalDialogState.ReasonType.BankNotVerified
                        )
                    )
                }
            }

            else ->
                WalletSideEffect.DialogEffect.ShowUpdateBankingDetailsDialog(
                    UpdateBankingDetailDialogState(
                        region = region,
                        driverType = driverType,
                        documentActionType = DocumentActionType.Register
                    )
                )
        }
    }

    /**
     * Passes the whole balance snapshot to the liability channel screen.
     */
    override fun onLiabilityCashOutPopupConfirmed() = WalletEvent.NavigateToWalletLiabilityChannelActivity(walletInfo.balanceMe)

    /**
     * Uses the same breakdown and currency as the liability popup opened from
     * `onCashOutButtonClicked`.
     */
    override fun onLiabilityBreakDownClicked() =
        WalletEvent.NavigateToLiabilityBreakDownPopup(
            liabilityList = walletInfo.balanceMe.localLiabilityBreakdown,
            currency = walletInfo.balanceMe.localCurrency
        )

    /**
     * Only `EditBank` is accepted, which is the only state `getSideMenuButton` ever produces. Any
     * other state throws `IllegalArgumentException`.
     */
    override fun onSideMenuClicked(
        buttonState: SideMenuButton.ButtonState,
        document: DriverDocumentModel?
    ): WalletEvent {
        if (buttonState != SideMenuButton.ButtonState.EditBank) {
            throw IllegalArgumentException("CommonWalletActor only can handle EditBank State")
        }

        // Unlike the other handlers, the region here has no SINGAPORE fallback and may be null.
        val region = walletInfo.regionModel?.region
        val driverType = preference.driverType
        return WalletEvent.NavigateToBankingDocument(
            region = region,
            driverType = driverType,
            documentActionType = if(region == RegionConfiguration.THAILAND && document != null && document.status == DocumentStatus.PASSED){
                DocumentActionType.Update(
                    changeApplicationType = document.changeApplicationType
                        ?: ChangeApplicationType.DRIVER_BANK_INFO_CHANGE,
                    region = document.region
                )
            } else {
                DocumentActionType.Register
            },
        )
    }

    /**
     * Picks the first message that applies. The top-up prompt needs visibility, a cashless-ride
     * penalty and a configured amount. Otherwise a set minimum gives the short-of-minimum message;
     * with neither, the result is null. Callers in this class pass `isTopUpVisible` false, so for
     * min 20.0 they get the minimum message with 20.0 formatted.
     */
    override fun BalanceMeModel.toCashOutDisabledText(
        isTopUpVisible: Boolean,
        currency: Currency,
        resourceProvider: AppResources,
        priceFormatter: PriceFormatter
    ) : String? {
        val configAmount = balanceTooLowConfigAmount
        val minAmount = cashOutPolicy.minAmount

        return when {
            isTopUpVisible && hasCashlessRideOnlyPenalty && configAmount != null -> resourceProvider.getString(
                R.string.message_top_up_to_rebtn5,
                priceFormatter.applyPriceFormat(configAmount.toDouble(), currency)
            )
            minAmount != null -> resourceProvider.getString(
                R.string.message_short_of_min_cashout,
                priceFormatter.applyPriceFormat(minAmount.toDouble(), currency).toString()
            )
            else -> null
        }
    }

    /**
     * Always throws `IllegalStateException`, naming the current region (or null) in the message.
     */
    override suspend fun updateDriverBankInfo(accountName: String): UploadDriverDocumentParam  {
        throw IllegalStateException("${walletInfo.regionModel?.region} do not request updateDriverBankInfo")
    }

}
