/*
 * Builds two wallet rows: the amount that can be cashed out now, and the amount that becomes
 * available after the policy's restriction hours. createList reads the balance model once and
 * formats both figures bold in the local currency, passing SGD as the default. It builds one hours
 * text that is reused in both the second row's header and its info dialog. The region argument is
 * never read.
 */
package app.wallet

import android.text.SpannableString
import app.bank.display.AppResources
import app.compose.util.PriceFormatter
import app.models.Currency
import app.ui.applyBold
import app.ui.toCurrency
import balance.usecase.GetWalletInfoUseCase
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.wallet.CashOutItem
import io.cyvenor.tada.driver.ui.wallet.WalletEvent

class CashOutItemsBuilder(
    private val walletInfo: GetWalletInfoUseCase.ResultModel,
    private val resourceProvider: AppResources,
    private val priceFormatter: PriceFormatter
) : WalletItemFactory {
    override fun createList(region: RegionModel?): List<CashOutItem> {
        val items = arrayListOf<CashOutItem>()
        val balanceMeModel = walletInfo.balanceMe
        val localCurrency = balanceMeModel.localCurrency.toCurrency(Currency.SGD)
        val userAmount =
            SpannableString(priceFormatter.applyPriceFormat(
                price = balanceMeModel.localCashoutAvailableAmount.coerceAtLeast(0.0),
                currency = localCurrency
            ) {
                applyBoldPrice(it)
            })
        val cashOutPolicy =
            balanceMeModel.cashOutPolicy
        // A missing restriction counts as 0 hours. Only values above 1 pick the plural resource,
        // so 0 and 1 both use the singular string, and 24 gives the plural string with 24.
        val hour = cashOutPolicy.restrictHour ?: 0
        val cutoff = resourceProvider.getString(
            if (hour > 1) R.string.hours else R.string.hour,
            hour
        )
        // Not-yet-withdrawable money is the net total minus what can be cashed out now, floored at
        // zero. Net 100.0 with 30.0 available gives 70.0, while net 20.0 with 30.0 available gives
        // 0.0.
        val unAvailable =
            (balanceMeModel.localNetTotalBalance - balanceMeModel.localCashoutAvailableAmount).coerceAtLeast(
                0.0
            )
        val unAvailAmount =
            SpannableString(priceFormatter.applyPriceFormat(price = unAvailable, currency = localCurrency) {
                applyBoldAmount(it)
            })

        items.add(
            CashOutItem(
                header = resourceProvider.getString(R.string.cash_out_available),
                balance = userAmount
            )
        )
        items.add(
            CashOutItem(
                header = resourceProvider.getString(R.string.users_rental_amount_future,
                    cutoff),
                balance = unAvailAmount,
                icon = CashOutItem.Icon(
                    R.drawable.ic_info_blue,
                    uiEvent = WalletEvent.ShowBottomConfirmDialog(
                        resourceProvider.getString(R.string.available_next, cutoff),
                        resourceProvider.getString(R.string.tacm_orientation_desc),
                        listOf()
                    )
                )
            )
        )
        return items
    }

    private fun applyBoldPrice(text: CharSequence) = text.applyBold()

    private fun applyBoldAmount(text: CharSequence) = text.applyBold()
}
