/*
 * Bundles a price formatter, the balance model and a region that may be null, for an amount
 * dialog.
 */
package app.balance2

import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.RegionConfiguration

data class CastOutAmountDialogState(
    val priceFormatter: PriceFormatter,
    val balanceMe: BalanceMeModel,
    val region: RegionConfiguration?,
)
