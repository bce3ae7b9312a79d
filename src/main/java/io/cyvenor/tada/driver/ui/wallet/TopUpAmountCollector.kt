package io.cyvenor.tada.driver.ui.wallet

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.TopUpAmountCollector(activity: WalletActivity): Nothing =
    with(activity) {
        // The alert, the amount field and the confirm button are restyled on every emission.
        viewModel.topUpAmountState.collect(TransactionAlertStyler(activity))
    }
