/*
 * Declares the one action the balance detail screen accepts, which initialises it.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.detail

import io.cyvenor.tada.driver.model.BalanceItemModel
import app.mvi.UiAction
import java.util.Locale

sealed interface BalanceDetailEvent : UiAction {
    /**
     * Only the locale is required; the balance item and both ids may be null.
     */
    data class OnInit(
        val balanceItemModel: BalanceItemModel?,
        val missionId: String?,
        val transactionId: String?,
        val locale: Locale
    ) : BalanceDetailEvent
}
