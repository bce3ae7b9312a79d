/*
 * User actions sent from the equipment registration screen to its view model: going back, saving,
 * and toggling car seat, booster seat or wheelchair space.
 */
package io.cyvenor.tada.driver.ui.registration.equipment

import app.mvi.UiAction

sealed interface EquipmentEvent : UiAction {
    data object OnBackClicked : EquipmentEvent
    data class OnCarSeatCheckChanged(val checked: Boolean) : EquipmentEvent
    data class OnBoosterSeatCheckChanged(val checked: Boolean) : EquipmentEvent
    data class OnWheelchairSpaceCheckChanged(val checked: Boolean) : EquipmentEvent
    data object OnSaveClicked : EquipmentEvent
}
