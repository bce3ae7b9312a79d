/*
 * Callback for skipping an optional update: records the ignore time in the shared view model, then
 * continues the login flow with the stored state.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.login.DrivingState

class SkipUpdateAction(
    private val activity: ReceivingActivity,
    private val nextEvent: DrivingState,
) : () -> Unit {
    override fun invoke() {
        activity.sharedViewModel.setOptionalUpdatePopupIgnoreTime()
        activity.handleLoginEvent(nextEvent)
    }
}
