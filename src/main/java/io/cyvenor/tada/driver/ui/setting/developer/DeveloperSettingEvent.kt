/*
 * Sealed set of developer settings actions, including the fake GPS toggle and BackEvent.
 */
package io.cyvenor.tada.driver.ui.setting.developer

import app.mvi.UiAction

sealed interface DeveloperSettingEvent : UiAction {
    data object OnToggleFakeGpsSetting : DeveloperSettingEvent
}
