/*
 * Outcomes of a channel maintenance check: proceed with the channel, or show a maintenance
 * message.
 */
package io.cyvenor.tada.driver.ui.wallet.topup

import io.cyvenor.tada.driver.model.WalletTopUpChannel

sealed interface TopUpChannelEvent {
    data class AllowTopUp(val channel: WalletTopUpChannel) : TopUpChannelEvent
    data class Maintenance(val popUpMessage: String) : TopUpChannelEvent
}
