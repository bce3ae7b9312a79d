/*
 * Passes each OTP validation result from the view model to a SocialLinkResultCollector.
 */
package io.cyvenor.tada.driver.ui.login

import kotlinx.coroutines.flow.collectLatest

internal class ValidateOtpResultCollector constructor(private val activity: OtpCheckActivity) {

    suspend internal operator fun invoke() {
        // A newer result cancels the handling of the previous one if it is still running.
        activity.viewModel.validateOtpResultEvent.collectLatest(
            SocialLinkResultCollector(activity)
        )
    }
}
