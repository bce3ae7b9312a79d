/*
 * Hands each recaptcha error event from the view model to a new ConfirmDialogCollector, and a
 * newer event cancels unfinished handling.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import kotlinx.coroutines.flow.collectLatest

class ErrorRecaptchaCollector(
    private val activity: WalletConfirmPinActivity
) {

    suspend fun collect() {
        activity.viewModel.errorRecaptchaEvent.collectLatest {
            ConfirmDialogCollector(activity)(it)
        }
    }
}
