/*
 * Declares the calls a wallet cash-out screen makes: plain getters return UI state or layout
 * models, and suspend handlers react to user actions and return a WalletEvent or dialog effect for
 * the caller to act on. Most getters return nullable types, so callers must handle a missing
 * section. Bank-info updates yield an upload parameter or null, and the Iras state is fetched by a
 * suspend call.
 */
package app.wallet

import app.balance2.AvailableWithdrawalBottomModalState
import app.balance2.BalanceInformationState
import app.balance2.BankCodeProvider
import app.balance2.TopUpState
import app.balance2.WalletContactInfo
import app.balance2.WalletSideEffect
import app.bank.display.AppResources
import app.compose.util.PriceFormatter
import app.models.Currency
import app.models.DeliveryType
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.wallet.BlockedWalletLayout
import io.cyvenor.tada.driver.ui.wallet.CashOutLayout
import io.cyvenor.tada.driver.ui.wallet.IrasState
import io.cyvenor.tada.driver.ui.wallet.LiabilityLayout
import io.cyvenor.tada.driver.ui.wallet.LoanLayout
import io.cyvenor.tada.driver.ui.wallet.PinInfoLayout
import io.cyvenor.tada.driver.ui.wallet.SideMenuButton
import io.cyvenor.tada.driver.ui.wallet.TadaBalanceState
import io.cyvenor.tada.driver.ui.wallet.WalletEvent

interface CashOutViewModel {

    fun getWalletContactInfo(): WalletContactInfo?

    fun getTotalAmountState(): BalanceInformationState.TotalAmountState

    /**
     * Only the total amount, withdrawal-now and cash-out layout getters are non-null; each of the
     * others may return null.
     */
    fun getLiabilityLayout(): LiabilityLayout?

    fun getTotalReservesState(): BalanceInformationState.TotalReservesState?

    fun getAvailableWithdrawalState(): AvailableWithdrawalBottomModalState?

    fun getWithdrawalNowState(): BalanceInformationState.WithdrawalNowState

    fun getWithdrawalInHoursState(): BalanceInformationState.WithdrawalInHoursState?

    fun getUnderReviewState(): BalanceInformationState.UnderReviewState?

    fun getCashOutLayout(): CashOutLayout

    fun getPinInfoLayout(): PinInfoLayout?

    fun getBlockedWalletLayout(): BlockedWalletLayout?

    fun getLoanLayout(): LoanLayout?

    fun getBankProfileType(): BankCodeProvider?

    fun getSideMenuButton(): SideMenuButton?

    suspend fun onCashOutButtonClicked(): WalletEvent

    /**
     * CashOutViewModelImpl's override returns NavigateReset when the balance has no bank info.
     * Otherwise it returns a ShowCashOutConfirmDialog event carrying both the raw amount and its
     * formatted text.
     */
    suspend fun confirmCashOut(amount: Double, payMethod: DeliveryType?): WalletEvent

    suspend fun onCashOutConfirmed(amount: Double, payMethod: DeliveryType?): WalletEvent

    fun onLiabilityBreakDownClicked(): WalletEvent

    fun onLiabilityCashOutPopupConfirmed(): WalletEvent

    /**
     * Unlike the other action handlers, this returns a WalletSideEffect.DialogEffect rather than a
     * WalletEvent.
     */
    suspend fun verifyCashOutAvailable(): WalletSideEffect.DialogEffect

    suspend fun getTopUpNavigationType(): TadaBalanceState

    suspend fun getTopUpActionType(): TopUpState

    /**
     * The document may be null, so implementations must handle a side-menu click that has no
     * driver document.
     */
    fun onSideMenuClicked(buttonState: SideMenuButton.ButtonState, document: DriverDocumentModel?): WalletEvent

    /**
     * This is a member extension, so it can only be called on a BalanceMeModel within an
     * implementation's scope. Null is a possible result.
     */
    fun BalanceMeModel.toCashOutDisabledText(
        isTopUpVisible: Boolean,
        currency: Currency,
        resourceProvider: AppResources,
        priceFormatter: PriceFormatter
    ): String?

    suspend fun updateDriverBankInfo(
        accountName: String
    ): UploadDriverDocumentParam?

    suspend fun getIrasState(): IrasState
}
