/*
 * Turns each login UI state into screen actions: idle hides the progress indicator and ready shows
 * it. An update-required state hides progress and, depending on the popup type, shows a forced or
 * optional update popup or handles the pending event directly. Splash init data is marked complete
 * after every update-required state.
 */
package io.cyvenor.tada.driver.ui.login

import driver.usecase.RequirementState
import io.cyvenor.tada.driver.ui.UiState

class UiStateCollector(private val activity: LoginActivity) {

    suspend operator fun invoke(uiState: UiState) {
        when (uiState) {
            UiState.Idle -> {
                activity.hideProgress()
            }

            UiState.Ready -> {
                activity.showProgress()
            }

            is UiState.UpdateRequired -> {
                activity.hideProgress()
                val nextEvent = uiState.nextEvent
                when (uiState.updatePopupType) {
                    // For the forced popup, neither action receives nextEvent.
                    RequirementState.Required -> activity.goToUpdate(shouldForcedUpgrade = true, actionOnClick = NoOpAction,
                            actionOnLaterClick = FinishAffinityAction(
                                    activity))

                    // For the optional popup, both actions carry nextEvent, so either choice can
                    // resume the pending flow.
                    RequirementState.Optional -> activity.goToUpdate(shouldForcedUpgrade = false,
                            actionOnClick = ContinueAfterPopupAction(activity,
                                    nextEvent),
                            actionOnLaterClick = IgnoreUpdatePopupAction(activity,
                                    nextEvent))
                    // No popup is shown, and the pending event is handled at once.
                    RequirementState.Deactivated -> activity.handleEvent(nextEvent)
                }
                // This runs for every popup type, after the popup is requested or the event is
                // handled.
                activity.mainViewModel.completeSplashInitDataState()
            }

        }
    }
}
