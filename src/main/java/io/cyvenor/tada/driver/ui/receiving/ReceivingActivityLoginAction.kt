package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.login.LoginState

/**
 * Passes the given login state to the activity.
 */
internal class ReceivingActivityLoginAction(
    private val activity: ReceivingActivity,
    private val state: LoginState
) : () -> Unit {
    /**
     * The state is fixed at construction, so each invocation passes that same state.
     */
    override operator fun invoke() {
        activity.handleLoginState(state)
    }
}
