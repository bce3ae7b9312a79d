/*
 * Effects that open a GPS app or its Play Store page for a NavigationType, or finish the screen.
 */
package io.cyvenor.tada.driver.ui.gps

import app.mvi.UiEffect
import io.cyvenor.tada.driver.model.type.NavigationType

sealed interface NavigationEffect : UiEffect {
    data class MoveToGpsApp(val item: NavigationType) : NavigationEffect
    data class MoveToPlayStore(val item: NavigationType) : NavigationEffect
    data object Finish : NavigationEffect
}
