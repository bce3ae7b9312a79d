/*
 * Splash-init states: Pending, Completed, or UpdateRequired carrying a popup type and the event
 * that follows.
 */
package app.driver.splash

import driver.usecase.RequirementState

sealed class SplashInitState {
    object Pending : SplashInitState()
    class UpdateRequired(
        val updatePopupType: RequirementState,
        val nextEvent: NextEvent
    ) : SplashInitState()
    object Completed : SplashInitState()
}
