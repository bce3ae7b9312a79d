package io.cyvenor.tada.driver.ui.wallet

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted [BlockedWalletLayout] to the activity for rendering.
 */
class StateCollector(private val activity: WalletActivity) : FlowCollector<BlockedWalletLayout?> {
    override suspend fun emit(value: BlockedWalletLayout?) {
        // Every emission re-renders the blocked view, and repeated states are not filtered here.
        activity.renderBlockedView(value)
    }
}
