package io.cyvenor.tada.driver.ui.wallet

import kotlinx.coroutines.CoroutineScope

/**
 * Each emission renders the bank-transfer top-up sheet from the latest state.
 */
suspend fun CoroutineScope.TopUpBalanceCollector(activity: WalletActivity): Nothing =
    with(activity) {
        viewModel.topUpTadaBalanceUiState.collect(ComposeContentCollector(activity))
    }
