package io.cyvenor.tada.driver.ui.wallet

import kotlinx.coroutines.flow.FlowCollector

/**
 * Renders each top-up UI state into the compose view.
 */
class ComposeContentCollector(private val activity: WalletActivity) :
    FlowCollector<TopUpTadaBalanceUiState> {
    override suspend fun emit(value: TopUpTadaBalanceUiState) {
        // Replaces the whole composition with fresh content for each emitted state.
        activity.binding.composeView.setContent { ThemeContent(value, activity) }
    }
}
