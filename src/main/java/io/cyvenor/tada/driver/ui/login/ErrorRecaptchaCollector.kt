/*
 * Shows a report dialog for each recaptcha error event from the activity's view model.
 */
package io.cyvenor.tada.driver.ui.login

import kotlinx.coroutines.flow.collectLatest

internal class ErrorRecaptchaCollector constructor(private val activity: OtpCheckActivity) {

    suspend operator fun invoke() {
        // A newer error cancels the previous handling if it is still running.
        activity.viewModel.errorRecaptchaEvent.collectLatest { ShowReportDialog(activity)(it) }
    }
}
