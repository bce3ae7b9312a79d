/*
 * Supplies a row list that is always empty, for wallets that show no cash-out breakdown.
 */
package app.wallet

import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import io.cyvenor.tada.driver.ui.wallet.CashOutItem

internal object EmptyCashOutListProvider : WalletItemFactory {
    override fun createList(region: RegionModel?): List<CashOutItem> = emptyList()
}
