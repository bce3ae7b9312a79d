/*
 * Runs a new UnavailableAccountAction for each isUnAvailableAccount value from the view model, and
 * newer values cancel unfinished handling.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import kotlinx.coroutines.flow.collectLatest

class UnavailableAccountCollector(
    private val activity: WalletConfirmPinActivity,
) {
    suspend fun collect() {
        activity.viewModel.isUnAvailableAccount.collectLatest {
            UnavailableAccountAction(activity)(it)
        }
    }
}
