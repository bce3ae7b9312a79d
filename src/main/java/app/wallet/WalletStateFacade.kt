/*
 * Serves the wallet screen's cash-out view model by pairing one fetched wallet snapshot with a
 * CommonWalletActor built from the same dependencies. Layouts, event handlers, top-up lookups and
 * the cash-out flow are forwarded unchanged to that actor. The balance summaries, withdrawal
 * states, bank mapping and tax-prefill state are computed here from walletInfo.balanceMe, with SGD
 * as the default currency. Only getIrasState issues its own request, through the driver fetch use
 * case. The other states computed here read only the snapshot held since construction.
 */
package app.wallet

import app.balance2.AvailableWithdrawalBottomModalState
import app.balance2.BalanceInformationState
import app.balance2.BalanceInformationState.TotalAmountState
import app.balance2.BalanceInformationState.TotalReservesState
import app.balance2.BalanceInformationState.UnderReviewState
import app.balance2.BalanceInformationState.WithdrawalInHoursState
import app.balance2.BalanceInformationState.WithdrawalNowState
import app.balance2.BalanceInformationState.WithdrawalNowState.CashOutState
import app.balance2.BalanceInformationState.WithdrawalNowState.CashOutState.ButtonType
import app.balance2.BankCodeProvider
import app.balance2.SgBank
import app.balance2.TopUpState
import app.balance2.WalletContactInfo
import app.balance2.WalletSideEffect
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.bank.model.SingaporeBank
import app.compose.util.PriceFormatter
import app.driver.api.Resource
import app.models.Currency
import app.models.DeliveryType
import app.ui.toCurrency
import balance.usecase.CheckCashOutMaintenanceUseCase
import balance.usecase.GetWalletInfoUseCase
import driver.usecase.DriverFetchUseCase
import driver.usecase.WalletTransferUseCase
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.toTotalBalance
import io.cyvenor.tada.driver.ui.wallet.BlockedWalletLayout
import io.cyvenor.tada.driver.ui.wallet.CashOutLayout
import io.cyvenor.tada.driver.ui.wallet.IrasOptInState
import io.cyvenor.tada.driver.ui.wallet.IrasState
import io.cyvenor.tada.driver.ui.wallet.LiabilityLayout
import io.cyvenor.tada.driver.ui.wallet.LoanLayout
import io.cyvenor.tada.driver.ui.wallet.PinInfoLayout
import io.cyvenor.tada.driver.ui.wallet.SideMenuButton
import io.cyvenor.tada.driver.ui.wallet.TadaBalanceState
import io.cyvenor.tada.driver.ui.wallet.WalletEvent
import org.joda.time.DateTime

class WalletStateFacade(
        private val walletInfo: GetWalletInfoUseCase.ResultModel,
        private val requestTransferUseCase: WalletTransferUseCase,
        private val checkCashOutMaintenanceUseCase: CheckCashOutMaintenanceUseCase,
        private val getDriverUseCase: DriverFetchUseCase,
        private val resourceProvider: AppResources,
        private val preference: PreferenceStore,
        private val priceFormatter: PriceFormatter
) : CashOutViewModel {

    /**
     * The actor is created once per facade and receives the very same snapshot, use cases and
     * formatter. As a result, the actor's layouts and the states computed here describe the same
     * balances.
     */
    private val processor =
            CommonWalletActor(
                    walletInfo = walletInfo,
                    requestTransferUseCase = requestTransferUseCase,
                    checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                    resourceProvider = resourceProvider,
                    preference = preference,
                    priceFormatter = priceFormatter
            )

    override suspend fun confirmCashOut(amount: Double, payMethod: DeliveryType?): WalletEvent =
            processor.confirmCashOut(amount, payMethod)

    override fun getAvailableWithdrawalState(): AvailableWithdrawalBottomModalState {
        // Missing restriction hours become 0, and a missing region model or region falls back to
        // Singapore.
        val cutoffInHours = walletInfo.balanceMe.cashOutPolicy.restrictHour ?: 0
        val region = walletInfo.regionModel?.region ?: RegionConfiguration.SINGAPORE

        return AvailableWithdrawalBottomModalState(cutoffInHours, region)
    }

    override fun getBankProfileType(): BankCodeProvider? {
        // The bank name is looked up as a short code, and whenever fromCode returns null this
        // method returns null.
        val bankShortCode = walletInfo.balanceMe.bankInfo?.bankName

        return SingaporeBank.fromCode(bankShortCode)?.let {
            // This when is the lambda's result, so it must cover every SingaporeBank constant.
            // Adding a constant there stops compilation until it is mapped to an SgBank value
            // here.
            when (it) {
                SingaporeBank.POSB -> SgBank.POSB
                SingaporeBank.DBS -> SgBank.DBS
                SingaporeBank.UOB -> SgBank.UOB
                SingaporeBank.STANDARDCHARTERED -> SgBank.STANCHART
                SingaporeBank.CITIBANKLIMITED -> SgBank.CITI_LIMITED
                SingaporeBank.MAY -> SgBank.MAYBANK
                SingaporeBank.OCBC -> SgBank.OCBC
                SingaporeBank.HSBC -> SgBank.HSBC
                SingaporeBank.CITIBANK -> SgBank.CITI
                SingaporeBank.RHB -> SgBank.RHB_BANK
                SingaporeBank.CIMB -> SgBank.CIMB
            }
        }
    }

    override fun getBlockedWalletLayout(): BlockedWalletLayout? =
            processor.getBlockedWalletLayout()

    override fun getCashOutLayout(): CashOutLayout =
            processor.getCashOutLayout()

    override suspend fun getIrasState(): IrasState {
        // A failed driver load or disabled prefill gives the default IrasState. The success
        // payload is cast to DriverModel, and that cast throws if the payload holds another type.
        val driverResource = getDriverUseCase(parameters = DriverFetchUseCase.Param(false))

        return if (driverResource is Resource.Success) {
            val driver = driverResource.dataModel as DriverModel

            if (driver.taxPrefillEnabled) {
                IrasState(
                        isBlackOutPeriod = driver.taxPrefillBlackout ?: true,
                        irasOptInState =
                        when (driver.taxPrefillingAgreed) {
                            true -> IrasOptInState.OptIn
                            false -> IrasOptInState.YearSelected(year = DateTime.now().year().asString)
                            null -> IrasOptInState.Idle
                        },
                        region = RegionConfiguration.SINGAPORE
                )
            } else {
                IrasState()
            }
        } else {
            IrasState()
        }
    }

    override fun getLiabilityLayout(): LiabilityLayout? =
            processor.getLiabilityLayout()

    override fun getLoanLayout(): LoanLayout? =
            processor.getLoanLayout()

    override fun getPinInfoLayout(): PinInfoLayout =
            processor.getPinInfoLayout()

    override fun getSideMenuButton(): SideMenuButton? =
            processor.getSideMenuButton()

    override suspend fun getTopUpActionType(): TopUpState =
            processor.getTopUpActionType()

    override suspend fun getTopUpNavigationType(): TadaBalanceState =
            processor.getTopUpNavigationType()

    override fun getTotalAmountState(): BalanceInformationState.TotalAmountState {
        val balanceMeModel = walletInfo.balanceMe
        val localCurrency = balanceMeModel.localCurrency.toCurrency(defaultCurrency = Currency.SGD)
        // The total from toTotalBalance is not clamped, so a negative total is formatted as
        // negative. Zero still counts as positive.
        val localTotalBalance = balanceMeModel.toTotalBalance()
        val amount = priceFormatter.applyCurrencyFormat(
                price = localTotalBalance,
                localCurrency
        )

        return TotalAmountState(
                isAmountPositive = localTotalBalance >= 0.0,
                totalAmount = amount,
                localCurrency = localCurrency,
                globalAmountString = null,
                topUpButtonVisible = false
        )
    }

    override fun getTotalReservesState(): TotalReservesState {
        val balanceMeModel = walletInfo.balanceMe
        val localCurrency = balanceMeModel.localCurrency.toCurrency(defaultCurrency = Currency.SGD)
        // Reserves are floored at zero before formatting, so a negative reserve shows as a zero
        // amount.
        val totalReserveAmount = balanceMeModel.localTotalReservesBalance.coerceAtLeast(0.0)
        val amount = priceFormatter.applyCurrencyFormat(
                price = totalReserveAmount,
                localCurrency
        )

        return TotalReservesState(totalReservesAmount = amount, currency = localCurrency)
    }

    override fun getUnderReviewState(): UnderReviewState? =
            processor.getUnderReviewState()

    override fun getWalletContactInfo(): WalletContactInfo =
            processor.getWalletContactInfo()

    override fun getWithdrawalInHoursState(): WithdrawalInHoursState {
        val balanceMeModel = walletInfo.balanceMe
        val localCurrency = balanceMeModel.localCurrency.toCurrency(defaultCurrency = Currency.SGD)
        val cashOutPolicy = balanceMeModel.cashOutPolicy
        // This follows the same rule as the cash-out rows: null hours become 0, and only values
        // above 1 use the plural string.
        val hours = cashOutPolicy.restrictHour ?: 0
        val cutoffHoursText = resourceProvider.getString(
                if (hours > 1) R.string.hours else R.string.hour,
                hours
        )
        // The pending balance is floored at zero, so -3.0 is shown as 0.
        val pendingAmount = balanceMeModel.localUnAvailBalance.coerceAtLeast(0.0)
        val amount = priceFormatter.applyCurrencyFormat(price = pendingAmount, localCurrency)

        return WithdrawalInHoursState(
                time = cutoffHoursText,
                amount = amount,
                currency = localCurrency
        )
    }

    override fun getWithdrawalNowState(): WithdrawalNowState {
        val balanceMeModel = walletInfo.balanceMe
        val localCurrency = balanceMeModel.localCurrency.toCurrency(defaultCurrency = Currency.SGD)
        // Unlike the reserve and pending figures, the available amount is formatted without
        // clamping.
        val availableAmount =
                priceFormatter.applyCurrencyFormat(
                        price = balanceMeModel.localCashoutAvailableAmount,
                        currency = localCurrency
                )
        // Cash-out is enabled once the available amount reaches the policy minimum, and a missing
        // minimum counts as 0.0. For example, 40.0 against a 50.0 minimum disables the button,
        // while 50.0 enables it.
        val isCashOutAvailable =
                balanceMeModel.localCashoutAvailableAmount >=
                        (balanceMeModel.cashOutPolicy.minAmount ?: 0.0)
        // The disabled reason is computed on every call, even when the button ends up enabled. It
        // resolves through this class's own override of the extension, with top-up visibility
        // passed as false.
        val reason =
                balanceMeModel.toCashOutDisabledText(
                        false,
                        localCurrency,
                        resourceProvider,
                        priceFormatter
                )

        return WithdrawalNowState(
                isAmountPositive = balanceMeModel.localCashoutAvailableAmount >= 0.0,
                amount = availableAmount,
                localCurrency = localCurrency,
                globalAmountString = null,
                cashOutState =
                CashOutState(
                        buttonType =
                        if (isCashOutAvailable) {
                            ButtonType.Default
                        } else {
                            // A null reason becomes an empty string, so the disabled state always
                            // holds non-null text.
                            ButtonType.Disabled(cashOutDisabledText = reason.orEmpty())
                        }
                ),
                cashOutTooltipState = null
        )
    }

    /**
     * Cash-out button and confirmation events come entirely from the actor; this class adds no
     * checks before forwarding.
     */
    override suspend fun onCashOutButtonClicked(): WalletEvent =
            processor.onCashOutButtonClicked()

    override suspend fun onCashOutConfirmed(amount: Double, payMethod: DeliveryType?): WalletEvent =
            processor.onCashOutConfirmed(amount, payMethod)

    override fun onLiabilityBreakDownClicked(): WalletEvent =
            processor.onLiabilityBreakDownClicked()

    override fun onLiabilityCashOutPopupConfirmed(): WalletEvent =
            processor.onLiabilityCashOutPopupConfirmed()

    override fun onSideMenuClicked(
            buttonState: SideMenuButton.ButtonState,
            document: DriverDocumentModel?
    ): WalletEvent =
            processor.onSideMenuClicked(buttonState, document)

    override fun BalanceMeModel.toCashOutDisabledText(
        isTopUpVisible: Boolean,
        currency: Currency,
        resourceProvider: AppResources,
        priceFormatter: PriceFormatter,
    ): String? =
        with(processor) {
            this@toCashOutDisabledText.toCashOutDisabledText(isTopUpVisible, currency, resourceProvider, priceFormatter)
        }

    override suspend fun updateDriverBankInfo(accountName: String): UploadDriverDocumentParam =
            processor.updateDriverBankInfo(accountName)

    /**
     * Maintenance and availability checks before cash-out are decided by the actor, which received
     * the maintenance-check use case at construction.
     */
    override suspend fun verifyCashOutAvailable(): WalletSideEffect.DialogEffect =
            processor.verifyCashOutAvailable()
}
