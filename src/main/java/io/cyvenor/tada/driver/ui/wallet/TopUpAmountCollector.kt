package io.cyvenor.tada.driver.ui.wallet

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.TopUpAmountCollector(activity: WalletActivity) =
    with(activity) {
        viewModel.topUpAmountState.collect {
            // Both alerts are reapplied on every emission, whether shown or hidden.
            showTopUpAlert(it.isTopUpAlertVisible)
            showTopUpErrorAlert(it.isErrorAlertVisible)
        }
    }
