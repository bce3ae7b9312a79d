/*
 * User actions the declaration screen sends: checkbox toggles carrying their new value, confirm
 * taps and dismiss requests.
 */
package io.cyvenor.tada.driver.ui.dailyhealthdeclaration

import app.mvi.UiAction

sealed interface DailyHealthDeclarationEvent : UiAction {
    data class OnCheckboxClicked(val isChecked: Boolean) : DailyHealthDeclarationEvent
    data object OnConfirmClicked : DailyHealthDeclarationEvent
    data object OnDismissRequest : DailyHealthDeclarationEvent
}
