/*
 * Gives true only when UiState.isEditable is true; null counts as false.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

class EditableStateMapper {

    suspend operator fun invoke(state: UiState): Boolean {
        return state.isEditable == true
    }
}
