/*
 * Declares a factory that builds the cash-out item list for a region, which may be null.
 */
package app.wallet

import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import io.cyvenor.tada.driver.ui.wallet.CashOutItem

internal interface WalletItemFactory {

    fun createList(region: RegionModel?): List<CashOutItem>
}
