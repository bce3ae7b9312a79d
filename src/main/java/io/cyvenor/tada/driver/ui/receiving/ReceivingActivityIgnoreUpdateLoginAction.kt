package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.login.LoginState

/**
 * Records the optional update popup ignore time, then passes the login state to the activity.
 */
internal class ReceivingActivityIgnoreUpdateLoginAction(
    private val activity: ReceivingActivity,
    private val state: LoginState
) : () -> Unit {
    override operator fun invoke() {
        // This runs first, so the ignore time is recorded even if handling the login state throws.
        activity.splashViewModel.setOptionalUpdatePopupIgnoreTime()
        activity.handleLoginState(state)
    }
}
