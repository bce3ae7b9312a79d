/*
 * Applies a UiState to the receiving activity. Idle hides progress and Ready shows it.
 * UpdateRequired picks a forced update, an optional update or direct continuation from the
 * requirement state, then marks splash init data complete.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.UiState
import io.cyvenor.tada.driver.ui.login.DrivingState
import driver.usecase.RequirementState

class UiEventHandler(private val activity: ReceivingActivity) {
    fun handle(state: UiState) {
        when (state) {
            is UiState.Idle -> activity.hideProgress()
            is UiState.Ready -> activity.showProgress()
            is UiState.UpdateRequired -> {
                activity.hideProgress()
                // Read once, so both optional-update callbacks and the Deactivated branch continue
                // with the same state.
                val nextEvent: DrivingState = state.nextEvent
                // Required passes true with NoOpAction and FinishAffinityAction. Optional passes
                // false with two callbacks that both continue with nextEvent; only
                // SkipUpdateAction also records the ignore time.
                when (state.updatePopupType) {
                    is RequirementState.Required ->
                        activity.goToUpdate(
                            true,
                            NoOpAction,
                            FinishAffinityAction(activity),
                        )
                    is RequirementState.Optional ->
                        activity.goToUpdate(
                            false,
                            ProceedWithEventAction(activity, nextEvent),
                            SkipUpdateAction(activity, nextEvent),
                        )
                    // No update popup: continue straight to the next event.
                    is RequirementState.Deactivated ->
                        activity.handleLoginEvent(nextEvent)
                }
                // Reached after every requirement branch, so splash init completes whether or not
                // an update popup is shown.
                activity.sharedViewModel.completeSplashInitDataState()
            }
        }
    }
}
