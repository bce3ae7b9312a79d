/*
 * Carries a cash-out confirmation dialog's data: the raw amount and its display string, labelled
 * account rows, guide texts, region and an optional pay method.
 */
package app.balance2

import app.models.DeliveryType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.wallet.WalletAttribute

data class CashOutConfirmDialogState(
    val originalAmount: Double,
    val amountString: String,
    val accountInfoList: List<Pair<WalletAttribute, String>>,
    val guideTextList: List<String>,
    val region: RegionConfiguration,
    val payMethod: DeliveryType?,
)
