/*
 * A callback that records the ignore time for the optional-update popup, then goes on to handle
 * the stored driving state.
 */
package io.cyvenor.tada.driver.ui.login

internal class IgnoreUpdatePopupAction(
    private val activity: LoginActivity,
    private val drivingState: DrivingState
) : () -> Unit {
    override fun invoke() {
        activity.mainViewModel.setOptionalUpdatePopupIgnoreTime()
        activity.handleEvent(drivingState)
    }
}
