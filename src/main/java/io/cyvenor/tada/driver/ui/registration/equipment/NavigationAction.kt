/*
 * One-off navigation effects; Finish makes the screen close its host activity.
 */
package io.cyvenor.tada.driver.ui.registration.equipment

import app.mvi.UiEffect

sealed interface NavigationAction : UiEffect {
    data object Finish : NavigationAction
}
