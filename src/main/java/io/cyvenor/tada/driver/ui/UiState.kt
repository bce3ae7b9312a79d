/*
 * Screen states: idle, ready, or an update required carrying its popup type and the driving state
 * that comes next.
 */
package io.cyvenor.tada.driver.ui

import driver.usecase.RequirementState
import io.cyvenor.tada.driver.ui.login.DrivingState

sealed class UiState {
    object Idle : UiState()
    class UpdateRequired(
        val updatePopupType: RequirementState,
        val nextEvent: DrivingState
    ) : UiState()

    object Ready : UiState()
}
