/*
 * Wallet side effect carrying a non-null balance item and region; data-class equality compares
 * both, and toString prints an Activity label.
 */
package app.balance2

import io.cyvenor.tada.driver.model.BalanceItem
import io.cyvenor.tada.driver.model.RegionConfiguration

data class ToTransactionCompleteNavigation(
    val balanceItem: BalanceItem,
    val region: RegionConfiguration,
) : WalletSideEffect {
    override fun toString(): String =
        "ToTransactionCompleteActivity(balanceItem=$balanceItem, region=$region)"
}
