/*
 * Extracts the editable flag from a CarModelUsaUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

class EditableSelector : suspend (CarModelUsaUiState) -> Boolean {
    override suspend fun invoke(state: CarModelUsaUiState): Boolean {
        return state.isEditable
    }
}
