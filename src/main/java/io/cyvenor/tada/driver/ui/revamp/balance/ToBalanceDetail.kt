/*
 * Balance panel action that carries one balance item together with its region code.
 */
package io.cyvenor.tada.driver.ui.revamp.balance

import io.cyvenor.tada.driver.model.BalanceItemModel

data class ToBalanceDetail(val balanceItem: BalanceItemModel, val regionCode: String): BalancePanelAction
