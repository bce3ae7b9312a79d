/*
 * Maps each splash initialisation state onto the activity. Loading shows progress and idle hides
 * it. Completion hides progress, then either opens an update screen or goes straight to login, and
 * finally tells the splash view model that the completed state has been handled.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.SplashUiState
import update.UpdatePopupType

class SplashInitStateHandler(private val activity: ReceivingActivity) {

    suspend fun handle(state: SplashUiState) {
        when (state) {
            SplashUiState.Loading -> {
                activity.showProgress()
            }
            SplashUiState.Idle -> {
                activity.hideProgress()
            }
            is SplashUiState.Completed -> {
                activity.hideProgress()
                val nextEvent = state.nextEvent
                when (state.updatePopupType) {
                    // A forced update gets only a no-op action and a finish action, so no path
                    // leads to login.
                    UpdatePopupType.Forced -> activity.goToUpdate(
                        shouldForcedUpgrade = true,
                        ReceivingActivityNoOpAction(),
                        ReceivingActivityFinishAction(activity)
                    )

                    UpdatePopupType.Optional -> activity.goToUpdate(
                        shouldForcedUpgrade = false,
                        ReceivingActivityLoginAction(activity, nextEvent),
                        ReceivingActivityIgnoreUpdateLoginAction(activity, nextEvent)
                    )

                    UpdatePopupType.None -> activity.handleLoginState(nextEvent)
                }

                // Runs for all three update types, once the chosen branch has been started.
                activity.splashViewModel.completeSplashInitDataState()
            }
        }
    }
}
