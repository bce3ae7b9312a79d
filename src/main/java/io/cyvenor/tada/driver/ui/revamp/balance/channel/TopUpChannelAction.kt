/*
 * Defines every action the top-up channel screen can send: back and popup or modal dismissals as
 * singletons, plus channel clicks, amount checks and deeplink requests carrying their inputs.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.channel

import io.cyvenor.tada.driver.model.WalletTopUpChannel
import app.models.Currency
import app.mvi.UiAction

sealed interface TopUpChannelAction : UiAction {
    data object Back : TopUpChannelAction
    data object OnDismissMaintenancePopUp : TopUpChannelAction
    data object OnDismissTopUpAmountModal : TopUpChannelAction
    data class OnClickChannel(
        val channel: WalletTopUpChannel,
    ) : TopUpChannelAction

    /**
     * The amount may be null here, while the deeplink requests take amount and currency as plain
     * strings.
     */
    data class CheckTopUpAmount(
        val amount: CharSequence?,
        val topUpCurrency: Currency,
    ) : TopUpChannelAction

    data class GetAbaPayTopUpDeeplink(
        val amount: String,
        val currency: String,
    ) : TopUpChannelAction

    data class GetWingTopUpDeeplink(
        val amount: String,
        val currency: String,
    ) : TopUpChannelAction
}
