/*
 * Reads the nullable editable flag from a UiState and passes null through.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

class EditableStateMapper: suspend (UiState) -> Boolean? {
    override suspend operator fun invoke(state: UiState): Boolean? = state.isEditable
}
