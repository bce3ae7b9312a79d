/*
 * Holds the immutable state of the top-up channel screen: a loading flag, the top-up modal's
 * visibility, selected channel and amount navigation, and an optional maintenance message.
 * updateLoading changes only the flag and keeps both nested states.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.channel

import io.cyvenor.tada.driver.model.WalletTopUpChannel
import io.cyvenor.tada.driver.ui.wallet.PinNavigation
import app.mvi.UiState

data class ChannelScreenState(
    override val loading: Boolean,
    val topUpModalState: TopUpModalState,
    val maintenancePopUpState: MaintenancePopUpState
) : UiState {
    data class TopUpModalState(
        val isVisible: Boolean,
        val selectedChannel: WalletTopUpChannel?,
        val topUpAmountState: PinNavigation,
    )

    data class MaintenancePopUpState(
        val maintenanceMessage: String?
    ) {
        override fun toString() = "MainteancnePopUpState(maintenanceMessage=$maintenanceMessage)"
    }

    /**
     * Returns a copy with only loading replaced, so the modal and maintenance pop-up states carry
     * over unchanged.
     */
    override fun updateLoading(loading: Boolean) = copy(
        loading = loading
    )

    /**
     * Replaces the data class default text with a "State(...)" label, embedding the nested states'
     * own toString output.
     */
    override fun toString() =
        "State(loading=$loading, topUpModalState=$topUpModalState, maintenancePopUpState=$maintenancePopUpState)"
}
