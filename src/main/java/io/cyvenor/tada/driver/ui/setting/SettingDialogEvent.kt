/*
 * Sealed root of the dialog actions, so a when over them can be exhaustive.
 */
package io.cyvenor.tada.driver.ui.setting

import app.mvi.UiAction

sealed interface SettingDialogEvent : UiAction
