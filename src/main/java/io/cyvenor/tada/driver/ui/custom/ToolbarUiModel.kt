/*
 * Immutable snapshot of all that the online toolbar draws, replaced through copy on each change.
 */
package io.cyvenor.tada.driver.ui.custom

import app.messageview.DisplayState
import app.messageview.OnlineState

internal data class ToolbarUiModel(
    val isOnline: Boolean,
    val drawerButtonEnable: Boolean,
    val autoAcceptButtonState: OnlineState = OnlineState.NotDisplayed,
    val emergencyButtonState: DisplayState = DisplayState.NotDisplayed
) {
    companion object {
        /**
         * Offline, with no drawer icon and the auto-accept and emergency states NotDisplayed.
         */
        val Empty = ToolbarUiModel(false, false)
    }
}
