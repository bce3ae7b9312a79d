/*
 * Callback that continues the login flow by passing its stored driving state to handleLoginEvent.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.login.DrivingState

class ProceedWithEventAction(
    private val activity: ReceivingActivity,
    private val nextEvent: DrivingState,
) : () -> Unit {
    override fun invoke() {
        activity.handleLoginEvent(nextEvent)
    }
}
