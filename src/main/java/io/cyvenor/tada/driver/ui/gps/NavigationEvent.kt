/*
 * Actions for the screen's state handling: initialising with the container type and installed
 * NavigationType list, selecting an AppItem, and close or back presses.
 */
package io.cyvenor.tada.driver.ui.gps

import app.mvi.UiAction
import io.cyvenor.tada.driver.model.type.NavigationType

sealed interface NavigationEvent : UiAction {
    data class OnInit(
        val containerType: State.ContainerType,
        val installedApps: List<NavigationType>,
    ) : NavigationEvent
    data class OnItemSelected(val item: State.AppItem) : NavigationEvent
    data object OnCloseButtonClicked : NavigationEvent
    data object OnBackButtonClicked : NavigationEvent
}
