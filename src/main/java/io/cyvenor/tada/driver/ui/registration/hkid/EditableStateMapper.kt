/*
 * Reads only the isEditable flag out of an HKID UI state.
 */
package io.cyvenor.tada.driver.ui.registration.hkid

class EditableStateMapper {
    fun map(state: HkidUiState): Boolean = state.isEditable
}
