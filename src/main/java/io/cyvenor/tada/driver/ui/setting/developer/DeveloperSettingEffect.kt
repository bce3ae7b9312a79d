/*
 * Sealed set of effects for the developer settings screen, including Finish.
 */
package io.cyvenor.tada.driver.ui.setting.developer

import app.mvi.UiEffect

sealed interface DeveloperSettingEffect : UiEffect {
    data object Finish : DeveloperSettingEffect
}
