/*
 * Turns a wallet snapshot given at construction into cash-out results. confirmCashOut builds
 * confirmation-dialog state from the stored balance's bank details, and getBankProfileType maps
 * the bank name to a payment processor. Both methods read walletInfo as given and never refetch
 * it. Every constructor dependency is also passed up to CommonWalletActor.
 */
package app.wallet

import app.balance2.BankCodeProvider
import app.balance2.CashOutConfirmDialogState
import app.balance2.PaymentProcessor
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.bank.model.StripePaymentMethod
import app.compose.util.PriceFormatter
import app.models.Currency
import app.models.DeliveryType
import app.ui.toCurrency
import balance.usecase.CheckCashOutMaintenanceUseCase
import balance.usecase.GetWalletInfoUseCase
import driver.usecase.WalletTransferUseCase
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.wallet.WalletAttribute
import io.cyvenor.tada.driver.ui.wallet.WalletEvent

internal class CashOutViewModelImpl(
    private val walletInfo: GetWalletInfoUseCase.ResultModel,
    private val requestTransferUseCase: WalletTransferUseCase,
    private val checkCashOutMaintenanceUseCase: CheckCashOutMaintenanceUseCase,
    private val resourceProvider: AppResources,
    private val preference: PreferenceStore,
    private val priceFormatter: PriceFormatter,
) : CommonWalletActor(
    walletInfo = walletInfo,
    requestTransferUseCase = requestTransferUseCase,
    checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
    resourceProvider = resourceProvider,
    preference = preference,
    priceFormatter = priceFormatter
) {

    override suspend fun confirmCashOut(amount: Double, payMethod: DeliveryType?): WalletEvent {
        val balanceMe = walletInfo.balanceMe
        // Without bank details there is nothing to confirm, so this returns NavigateReset instead
        // of building a dialog.
        val bankInfo = balanceMe.bankInfo ?: return WalletEvent.NavigateReset
        val bankCode = bankInfo.bankName
        val bankProfileType = StripePaymentMethod.fromCode(bankCode)
        // A missing region model falls back to SINGAPORE, and that region also labels the
        // account-number attribute.
        val region = walletInfo.regionModel?.region ?: RegionConfiguration.SINGAPORE
        // A null routing number becomes an empty string, which the blank filter below then drops.
        val routingNumber = bankInfo.bankRoutingNumber ?: ""

        // Only attributes with a non-blank value are shown in the dialog
        val attributes = buildList {
            add(WalletAttribute.AccountName to bankInfo.bankAccountName)
            // STRIPE-coded banks show the routing number in place of the bank name. The attributes
            // then read AccountName, RoutingNumber, account number.
            if (bankProfileType == StripePaymentMethod.STRIPE) {
                add(WalletAttribute.RoutingNumber to routingNumber)
            } else {
                add(WalletAttribute.Bank to bankCode)
            }
            add(WalletAttribute.BankRegionAttribute(region) to bankInfo.bankAccountNumber)
        }
            .filter { !it.second.isNullOrBlank() }
            .filterIsInstance<Pair<WalletAttribute, String>>()
        val showAmount = priceFormatter.applyPriceFormat(amount, balanceMe.localCurrency.toCurrency(Currency.USD)).toString()
        // No warnings are produced here, so the dialog always receives an empty list.
        val warningMessages = emptyList<String>()
        val dialogState = CashOutConfirmDialogState(amount, showAmount, attributes, warningMessages, region, payMethod)
        return WalletEvent.ShowCashOutConfirmDialog(dialogState)
    }

    override fun getBankProfileType(): BankCodeProvider? {
        val balanceMe = walletInfo.balanceMe
        val bankInfo = balanceMe.bankInfo
        val paymentMethod = StripePaymentMethod.fromCode(bankInfo?.bankName)
        // The when expression must be exhaustive, and its only branches are STRIPE and null. A
        // null payment method makes the whole function return null.
        val paymentProcessor = when (paymentMethod) {
            StripePaymentMethod.STRIPE -> PaymentProcessor.STRIPE
            null -> return null
        }

        return paymentProcessor
    }
}
