/*
 * Passes each Wing top-up UI model to a new TopUpConsumedHandler built for the activity on every
 * emission.
 */
package io.cyvenor.tada.driver.ui.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.WingTopUpCollector(activity: WalletActivity) =
    with(activity) {
        viewModel.wingTopUpUiModel.collectLatest { TopUpConsumedHandler(activity)(it) }
    }
