package io.cyvenor.tada.driver.ui.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.ErrorRecaptchaCollector(activity: WalletActivity) =
    with(activity) {
        viewModel.errorRecaptchaEvent.collectLatest {
            // The callback re-requests the top-up with the from amount read when it runs.
            TopUpResultDialog(
                this@with,
                false
            ) { viewModel.requestTopUpBalance(binding.leftAmountFrom.getBalance()) }.show()
        }
    }
