/*
 * Sealed set of UiEffect values; Finish here, GoToReceiving elsewhere.
 */
package io.cyvenor.tada.driver.ui.driving.helpline

import app.mvi.UiEffect

sealed interface HelpLineEffect : UiEffect {
    data object Finish : HelpLineEffect
}
