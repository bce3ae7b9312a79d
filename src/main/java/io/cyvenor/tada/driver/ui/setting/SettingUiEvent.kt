/*
 * One-shot effects for the screen: copy the given text, or finish.
 */
package io.cyvenor.tada.driver.ui.setting

import app.mvi.UiEffect

sealed interface SettingUiEvent : UiEffect {
    data class  OnCopyText(
        val copyText: String
    ): SettingUiEvent

    data object OnFinish : SettingUiEvent
}
