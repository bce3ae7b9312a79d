/*
 * Maps a UiState snapshot to its isEditable flag.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

class EditableStateProvider {

    suspend operator fun invoke(uiState: UiState) = uiState.isEditable
}
