/*
 * Passes each clear-login-session event from the activity's view model to a
 * GoogleSignOutCollector.
 */
package io.cyvenor.tada.driver.ui.login

import kotlinx.coroutines.flow.collectLatest

internal class ClearLoginSessionCollector constructor(
    private val activity: OtpCheckActivity
) {

    suspend internal operator fun invoke() {
        // A newer event cancels the handling of the previous one if it is still running.
        activity.viewModel.clearLoginSessionEvent.collectLatest(
            GoogleSignOutCollector(activity)
        )
    }
}
