/*
 * Builds the two wallet rows, cash-out available and pending, from the balance model in the
 * injected wallet info. createList reads balanceMe once. It formats local figures in the local
 * currency and the parenthesised figures in the global currency, passing KHR as the default for
 * both. It tints the empty or negative cases with a numeric colour resource and gives each row an
 * icon whose event opens an explaining dialog. The region only feeds the support contacts shown
 * for the pending row.
 */
package app.wallet

import android.text.SpannableString
import app.bank.display.AppResources
import app.compose.util.PriceFormatter
import app.models.Currency
import app.ui.applyBold
import app.ui.color
import app.ui.toCurrency
import balance.usecase.GetWalletInfoUseCase
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.wallet.CashOutItem
import io.cyvenor.tada.driver.ui.wallet.WalletEvent

class BalanceItemsBuilder(
    private val walletInfo: GetWalletInfoUseCase.ResultModel,
    private val resourceProvider: AppResources,
    private val priceFormatter: PriceFormatter
) : WalletItemFactory {

    override fun createList(region: RegionModel?): List<CashOutItem> {
        val items = arrayListOf<CashOutItem>()
        val balanceMeModel = walletInfo.balanceMe
        val localCurrency = balanceMeModel.localCurrency.toCurrency(Currency.KHR)
        val globaCurrency = balanceMeModel.globalCurrency.toCurrency(Currency.KHR)
        // Negative available amounts are clamped to zero before both formatting and the positive
        // check, so a value of -5.0 gives the notice branch rather than a negative price.
        val localAvailAmount = balanceMeModel.localCashoutAvailableAmount.coerceAtLeast(0.0)
        val formattedAvailAmount =
            SpannableString(priceFormatter.applyPriceFormat(localAvailAmount, localCurrency) { applyBoldPrice(it) })
        val cashOutIsPositive = localAvailAmount > 0.0
        // Nothing to cash out: show a highlighted bold notice instead of the amount
        val userStringAmount =
            if (cashOutIsPositive) {
                formattedAvailAmount
            } else {
                val noAvailableText = resourceProvider.getString(2131888047)
                SpannableString(noAvailableText).also {
                    it.color(resourceProvider, 2131100142, noAvailableText)
                    it.applyBold()
                }
            }

        // The global available balance is printed in parentheses beside the local figure; it is
        // not clamped, so it can still show a negative number while the local figure reads zero.
        val dollarStringAmount =
            if (localAvailAmount >= 0.0) SpannableString("(" + priceFormatter.applyPriceFormat(balanceMeModel.globalAvailableBalance,
                globaCurrency) + ")") else null

        val pendingAmount =
            SpannableString(priceFormatter.applyPriceFormat(balanceMeModel.localUnAvailBalance, localCurrency) {
                applyBoldAmount(it)
            })
        // Only a negative local pending balance gets the numeric colour resource; zero or positive
        // values keep the default colour and stay bold.
        if (balanceMeModel.localUnAvailBalance < 0.0) {
            pendingAmount.color(resourceProvider, 2131100142, pendingAmount.toString())
        }

        val pendingDollarAmount =
            SpannableString("(" + priceFormatter.applyPriceFormat(balanceMeModel.globalUnAvailBalance,
                globaCurrency) + ")")
        // The parenthesised global pending figure is tinted by the sign of the net total balance
        // rather than by its own value, so a negative net total colours it even when pending is
        // positive.
        if (balanceMeModel.localNetTotalBalance < 0.0) {
            pendingDollarAmount.color(resourceProvider, 2131100142, pendingDollarAmount.toString())
        }

        // This pair becomes the dialog's total line. With 12.0 available it holds the transfer
        // label and the bold amount; with nothing available it holds the notice and no second
        // part.
        val availableBtnClickEvent =
            if (cashOutIsPositive) resourceProvider.getString(R.string.transfer_dis) to userStringAmount
            else userStringAmount to null

        // The dialog always lists the repayment balance, and lists the cash-out limit only when it
        // exceeds zero. With limits of 0.0, takeIf yields null, that row is filtered out, and
        // filterIsInstance narrows the remaining rows to Pair<String, Double> before currency
        // formatting.
        items.add(
            CashOutItem(
                header = resourceProvider.getString(R.string.cash_out_available),
                balance = userStringAmount,
                globalBalance = dollarStringAmount,
                icon = CashOutItem.Icon(
                    imgRes = R.drawable.ic_list_question,
                    uiEvent = WalletEvent.ShowAvailableWithdrawalDialog(
                        contents = listOf(
                            resourceProvider.getString(R.string.repayment_exist) to balanceMeModel.localAvailableBalance,
                            resourceProvider.getString(R.string.balance_repayment_exist) to balanceMeModel.localCashOutLimits.takeIf { it > 0.0 }
                        ).filter { it.second != null }.filterIsInstance<Pair<String, Double>>().map {
                            Pair(
                                it.first,
                                priceFormatter.applyCurrencyFormat(
                                    price = it.second,
                                    currency = localCurrency
                                )
                            )
                        },
                        totalAmountText = availableBtnClickEvent
                    )
                )
            )
        )
        items.add(
            CashOutItem(
                header = resourceProvider.getString(R.string.balance_pending),
                balance = pendingAmount,
                globalBalance = pendingDollarAmount,
                icon = CashOutItem.Icon(
                    imgRes = R.drawable.ic_info_blue,
                    uiEvent = WalletEvent.ShowBottomConfirmDialog(
                        title = resourceProvider.getString(R.string.balance_pending),
                        content = resourceProvider.getString(R.string.transfer_pend_des),
                        subContent = listOf(
                            resourceProvider.getString(R.string.business_email) + ": " + region?.walletCsEmail,
                            resourceProvider.getString(R.string.support_phone_name) + ": " + region?.walletCsPhone
                        )
                    )
                )
            )
        )
        return items
    }

    /**
     * Both stylers are passed as the formatting callback to applyPriceFormat, and both apply the
     * same bold span to the formatted text.
     */
    private fun applyBoldPrice(text: CharSequence) = text.applyBold()

    private fun applyBoldAmount(text: CharSequence) = text.applyBold()
}
