/*
 * Feeds each OTP throttle UI model from the view model to ReportStateUpdate.
 */
package io.cyvenor.tada.driver.ui.login

import kotlinx.coroutines.flow.collectLatest

internal class OtpThrottleCollector constructor(
    private val activity: OtpCheckActivity,
) {
    suspend internal operator fun invoke() {
        // Only the newest model counts: a newer one cancels an update still running.
        activity.viewModel.otpThrottleUiModel.collectLatest { ReportStateUpdate(activity)(it) }
    }
}
