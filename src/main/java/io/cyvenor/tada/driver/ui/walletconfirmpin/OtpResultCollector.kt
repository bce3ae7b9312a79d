/*
 * Passes each OTP result from the view model to a new OtpCheckCollector, and a newer result
 * cancels unfinished handling.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import kotlinx.coroutines.flow.collectLatest

class OtpResultCollector(
    private val activity: WalletConfirmPinActivity
) {
    suspend fun collect() {
        activity.viewModel.otpResultUiModel.collectLatest {
            OtpCheckCollector(activity)(it)
        }
    }
}
