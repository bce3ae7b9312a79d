/*
 * A zero-argument callback that passes its stored driving state back to the activity's event
 * handler.
 */
package io.cyvenor.tada.driver.ui.login

internal class ContinueAfterPopupAction(
    private val activity: LoginActivity,
    private val drivingState: DrivingState
) : () -> Unit {
    override fun invoke() {
        activity.handleEvent(drivingState)
    }
}
