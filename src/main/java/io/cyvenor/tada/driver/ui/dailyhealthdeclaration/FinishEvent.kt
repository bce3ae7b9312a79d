/*
 * One-off effect telling the screen to close. isConfirmed defaults to false.
 */
package io.cyvenor.tada.driver.ui.dailyhealthdeclaration

import app.mvi.UiEffect

sealed interface FinishEvent : UiEffect {
    data class Finish(val isConfirmed: Boolean = false) : FinishEvent
}
