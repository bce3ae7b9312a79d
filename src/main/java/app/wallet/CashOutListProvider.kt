/*
 * Builds the two cash-out rows of the wallet screen from one wallet info snapshot. The first row
 * is the amount that can be cashed out now. The second row is the rest of the net balance, and its
 * info icon opens a confirm dialog that explains the hold time. Both amounts are formatted in
 * bold, with THB passed as the currency fallback. The region argument is not used.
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
import io.cyvenor.tada.driver.ui.wallet.CashOutItem
import io.cyvenor.tada.driver.ui.wallet.WalletEvent

internal class CashOutListProvider(
    private val walletInfo: GetWalletInfoUseCase.ResultModel,
    private val resourceProvider: AppResources,
    private val priceFormatter: PriceFormatter,
) : WalletItemFactory {
    override fun createList(region: RegionModel?): List<CashOutItem> {
        val balance = walletInfo.balanceMe
        val currency = balance.localCurrency.toCurrency(Currency.THB)
        // A negative available amount is shown as zero, so this row never displays a negative
        // figure.
        val formattedNowAmount = SpannableString(
            priceFormatter.applyPriceFormat(
                balance.localCashoutAvailableAmount.coerceAtLeast(0.0),
                currency = currency,
                transform = { it.boldFormattedAmount() },
            )
        )
        val policy = balance.cashOutPolicy
        // A missing restrictHour counts as 0. Only values above 1 pick the next-day string, so 0
        // and 1 both use the hour format, while 24 selects the next-day string formatted with 24.
        val restrictHours = policy.restrictHour ?: 0
        val hoursString = resourceProvider.getString(
            if (restrictHours > 1) R.string.driver_balance_24hr_next_day else R.string.date_format_hour,
            restrictHours,
        )
        val modalDescription = resourceProvider.getString(
            R.string.driver_biometric_fail_desc_24hr_next_day,
            hoursString,
        )

        // The same hours text feeds both the dialog body above and this row header, so the two
        // always show the same hour count.
        val restrictMsg = resourceProvider.getString(
            R.string.driver_balance_tada_balance_description_24hr_next_day,
            hoursString,
        )

        // The held amount is the net total minus what can be cashed out now, floored at zero. Net
        // 1000 with 300 available gives 700, while 1200 available gives 0 rather than -200.
        val restAmount = (balance.localNetTotalBalance - balance.localCashoutAvailableAmount)
            .coerceAtLeast(0.0)
        val formattedTotal = SpannableString(
            priceFormatter.applyPriceFormat(
                restAmount,
                currency = currency,
                transform = { it.boldFormattedTotal() },
            )
        )
        // The result always has exactly these two rows in this order, and only the second carries
        // an icon.
        return listOf(
            CashOutItem(
                header = resourceProvider.getString(R.string.driver_balance_now_tab_title),
                balance = formattedNowAmount,
            ),
            CashOutItem(
                header = restrictMsg,
                balance = formattedTotal,
                icon = CashOutItem.Icon(
                    R.drawable.ic_icons16_info,
                    WalletEvent.ShowBottomConfirmDialog(
                        modalDescription,
                        resourceProvider.getString(R.string.confirm),
                        emptyList(),
                    ),
                ),
            ),
        )
    }

    private fun CharSequence.boldFormattedAmount() = applyBold()
    private fun CharSequence.boldFormattedTotal() = applyBold()
}
